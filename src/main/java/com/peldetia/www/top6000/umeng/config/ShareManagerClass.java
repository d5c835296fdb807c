/*
 * Builds share content for a photo or a photographer and shows a share board for five platforms.
 * The constructor stores its arguments and calls openShareBoard. That method fills the static
 * title, description and link from type and id, starts a background download of the image, and
 * opens the board at once. When a platform is picked, boardListener sends one share with the
 * stored title, text, image and link, and shareListener reports the outcome in a toast.
 */
package com.peldetia.www.top6000.umeng.config;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.api.ApiUrls;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import in.srain.cube.views.ptr.ui.BaseActivity;

import org.wb.util.Logger;
import org.wb.imageloader.ImageUtils;

import lib.http.client.util.HttpClient;

import java.io.IOException;
import java.io.InputStream;

/**
* 分享实现类
*/
public class ShareManagerClass extends BaseActivity {

	/**
	 * Static, so a later instance overwrites what an earlier board will use; a type other than
	 * "picture" or "author" leaves the previous values in place.
	 */
	static   String shareTitle;      //分享标题
	static   String shareDesc;         //分享描述
	static   String shareUrl;          //分享链接
    Activity activity;
	/**
	 * Set by the download thread; it stays null if the download fails.
	 */
	UMImage image;
	String id;
	String type;
	String url;
	String text;
	/**
	 * Opens the share board at once. type picks the link kind, id is the id added to the link,
	 * imageUrl is the image URL and text is the share text.
	 */
	public ShareManagerClass(Activity activity, String type, String id,String imageUrl,String text){
         this.activity = activity;
	     this.type = type;
	     this.id = id;
		 url = imageUrl;
		 this.text = text;
		 openShareBoard();

	}

	/**
	 * The board lists the platforms in this order.
	 */
	static final SHARE_MEDIA[] sharePlatforms = { SHARE_MEDIA.WEIXIN,
			SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
			SHARE_MEDIA.QZONE };
    //打开分享选择面板
	private void openShareBoard() {
		// For example, type "picture" with id "42" gives BASE_URL + "/Cp/cp_x/id/42", while
		// "author" gives BASE_URL + "/Home/index/id/42".
		if(type != null && type.equals("picture")){
			shareTitle = "我在PHOTOLAND发现了优秀摄影作品";
			shareDesc = text;
			shareUrl = ApiUrls.BASE_URL+"/Cp/cp_x/id/"+id;
			Logger.log(shareUrl);
		}else if(type!= null && type.equals("author")){
			shareTitle = "PHOTOLAND－优秀摄影师聚集地";
			shareDesc = text;
			shareUrl = ApiUrls.BASE_URL+"/Home/index/id/"+id;
		}

		// The image is fetched off the main thread and the board opens without waiting, so a click
		// uses whatever image holds at that moment.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream inputStream = HttpClient.get().
										url(url).build().execute().body().byteStream();
					image = new UMImage(activity, ImageUtils.compress(inputStream,20,20));

				} catch (IOException e) {
					// An IOException is only printed, so image keeps its earlier value and sharing
					// still goes ahead.
					e.printStackTrace();
				}

			}
		}).start();
        //显示分享面板
		new ShareAction(activity).setDisplayList(sharePlatforms)
				.setShareboardclickCallback(boardListener).open();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results from the platform apps back to the SDK, so share callbacks can arrive.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	//分享监听面板
	private ShareBoardlistener boardListener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			// The text argument is sent as the share text; shareDesc is not passed here.
			new ShareAction(activity)
					.setPlatform(share_media)
					.setCallback(shareListener)
					.withTitle(shareTitle)
					.withText(text)
					.withMedia(image)
					.withTargetUrl(shareUrl)
					.share();
		}
	};

	//分享回调
	UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Each outcome only shows a short toast on the application context; no other state
			// changes.
			Toast.makeText(Application.getContext(), " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(Application.getContext(), "亲，分享失败啦!请检查是否为新版本.", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(Application.getContext(), " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};


}
