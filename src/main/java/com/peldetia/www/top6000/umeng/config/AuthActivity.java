/*
 * Runs a third-party login through weixin, sina or qq and then signs the user in to the app's own
 * server. start passes the platform name as the "tag" extra, and onCreate stores it in the static
 * loginType before calling authorize. authListener saves the access token and the platform id. For
 * sina it goes straight to login; for the other two it first fetches the profile through
 * infoListener to get a user name. login posts these values and, on a non-null User, saves the
 * session and opens HomeActivity; an auth error or cancel just closes the activity.
 */
package com.peldetia.www.top6000.umeng.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.activitiy.HomeActivity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.LoginCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.TimeoutException;

import in.srain.cube.views.ptr.ui.BaseActivity;

import lib.http.client.util.HttpClient;

import org.wb.util.PreferenceStore;

public class AuthActivity extends BaseActivity {
	private UMShareAPI shareApi = null;
	/**
	 * Static, so these values are shared by every instance and outlive a single launch; login
	 * reads all three plus userName.
	 */
	static String openId,loginType,accessToken;
	String userName;

	public static void start(Context context,String type) {
		Log.e("TAG",type);
		Intent intent = new Intent(context, AuthActivity.class);
		intent.putExtra("tag", type);
		context.startActivity(intent);
	}

	/**
	 * 授权。如果授权成功，则获取用户信息
	 */
	public void authorize(){

		// Depends on loginType, so onCreate must set it before this runs.
		SHARE_MEDIA share_media = getShareMedia();
		shareApi.doOauthVerify(this, share_media, authListener);
	}


	/**
	 * 获取用户信息
	 * @param  share_media 授权的平台
	 */
	public void fetchUserInfo(SHARE_MEDIA share_media){

		shareApi.getPlatformInfo(this, share_media, infoListener);
	}

	/**
	 * 获取分享平台对象
	 * @return SHARE_MEDIA
	 */
	public SHARE_MEDIA getShareMedia(){
		// Any loginType other than "weixin", "sina" or "qq" leaves this null, and that null is
		// what authorize passes to doOauthVerify.
		SHARE_MEDIA share_media = null;
		if(loginType.equals("weixin")){
			share_media = SHARE_MEDIA.WEIXIN;
		}else if(loginType.equals("sina")){
			share_media = SHARE_MEDIA.SINA;
		}else if(loginType.equals("qq")){
			share_media = SHARE_MEDIA.QQ;
		}
		return share_media;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before authorize, since getShareMedia and both listeners branch on loginType.
		loginType = getIntent().getStringExtra("tag");
		shareApi = UMShareAPI.get(this);
		authorize();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the platform login screen's result to the SDK; this is what makes authListener get
		// called.
		shareApi.onActivityResult(requestCode, resultCode, data);
	}

	private UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			Log.e("返回的data",data.keySet().toString());
			// An empty map ends the flow here: nothing more is called and the activity stays open.
			if(data.size()>0){
				accessToken = data.get("access_token");
				if(loginType.equals("sina")){
					// Sina's auth data already carries both the id and the name, so no profile
					// request is made.
					openId = data.get("uid");
					userName = data.get("userName");
					login();
				}else{
					// For weixin the unionid is used as the id, and for qq the openid; the user
					// name comes later from the profile.
					if(loginType.equals("weixin"))
						openId = data.get("unionid");
					else if(loginType.equals("qq"))
						openId = data.get("openid");
					fetchUserInfo(platform);
				}
			}
		}
		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			finish();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			finish();
		}
	};
	private UMAuthListener infoListener = new UMAuthListener(){
		@Override
		public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
			Log.e("获取用户信息回调监听接口",data.keySet().toString());
			// The name key differs by platform: "nickname" for weixin, "screen_name" for qq.
			if(loginType.equals("weixin")){
				userName = data.get("nickname");
			}else if(loginType.equals("qq")){
				userName = data.get("screen_name");
			}
			login();
		}

		@Override
		public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
			finish();
		}

		@Override
		public void onCancel(SHARE_MEDIA shareMedia, int i) {
			finish();
		}
	};

	final void login(){
		showProgressDialog("正在登录中...",true);
		// Sends token, username, uid and type; tag(this) ties the request to this activity.
		HttpClient.post().url(ApiUrls.THIRD_PARTY_LOGIN).
				addParams("token",accessToken).
				addParams("username",userName).
				addParams("uid",openId).
				addParams("type",loginType).
				tag(this).build().enqueue(new LoginCallback(){
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
				dismissProgressDialog();
				// Only a TimeoutException gets the timeout message; every other error shows the
				// check-account message, and the activity stays open.
				if(e instanceof TimeoutException)
					Toast.makeText(getApplication(),"登录超时，请检查网络",Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(getApplication(),"请检查账号密码",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(User data) {
				// A null User leaves the progress dialog showing, and nothing else happens.
				if(data!=null)
				{
					dismissProgressDialog();
					// Saves the name in the user preferences, then saves it with the server's ids
					// and tokens in Application before going home.
					PreferenceStore.getInstance(ApiUrls.USER_PREFS).put(getApplicationContext(), ApiUrls.KEY_USERNAME, userName);
					Application.saveLoginInfo(data.getUser_id(),data.getAccess_token(),data.getClient_id(),data.getRongcloud_token(),userName);
					HomeActivity.start(AuthActivity.this);
					finish();
				}
			}
		});
	}
}
