/*
 * Signs a user in with the account and password fields, or through QQ, WeChat or Sina Weibo via
 * ShareSDK, and then connects to RongIM with the token the server returns. Every login path
 * reports to the shared callback field, which shows and hides the loading indicator, caches the
 * returned address extra and passes the Rong token to connect. Only after RongIM accepts the token
 * does the activity enable push, set the IM user info, broadcast the login on RxBus and close. The
 * static start clears any current user first, and the overridden finish sets RESULT_OK on every
 * exit.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.Push;
import com.peldetia.www.top6000.databinding.ActivityLoginBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.user.register.RegisterActivity;
import com.peldetia.www.top6000.ui.user.setting.ResetPwdActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.RxBus;
import org.wb.frame.util.SpHelper;

public class LoginActivity extends WActivity<ActivityLoginBinding> {

    /**
     * Logs out the current user before launching, so this screen always opens with no session; the
     * caller gets the outcome in its own onActivityResult under requestCode.
     */
    public static void start(WActivity context, int requestCode) {
        User.logout();
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    /**
     * Dispatches on the view's tag string rather than its id, so a view with no tag, or a tag not
     * listed here, does nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "register":
                    RegisterActivity.start(this, 1000);
                    break;
                case "reset_pwd":
                    ResetPwdActivity.start(this, 1001);
                    break;
                case "finish":
                    finish();
                    break;
                case "login":
                    // Both fields are checked after trimming, so whitespace-only input is
                    // rejected, but the untrimmed text is what User.login receives.
                    if (TextUtils.isEmpty(getBinding().account.getText().toString().trim())) {
                        showError("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(getBinding().pwd.getText().toString().trim())) {
                        showError("请输入密码");
                        return;
                    }
                    // resetSubscription is called before the inherited subscription field is
                    // overwritten, so the base class deals with the earlier login subscription
                    // before its reference is replaced.
                    resetSubscription();
                    subscription = User.login(getBinding().account.getText().toString(), getBinding().pwd.getText().toString(), callback);
                    break;
                case "login_qq":
                    // ShareSDK is initialised on every third-party tap before loginByThird, which
                    // picks the platform from the NAME constant passed to it.
                    ShareSDK.initSDK(this);
                    User.loginByThird(QQ.NAME, callback);
                    break;
                case "login_wx":
                    ShareSDK.initSDK(this);
                    User.loginByThird(Wechat.NAME, callback);
                    break;
                case "login_wb":
                    ShareSDK.initSDK(this);
                    User.loginByThird(SinaWeibo.NAME, callback);
                    break;
            }
        }
    }

    /**
     * Only a successful result for request code 1000, the registration screen, closes login; a
     * result from the reset-password screen (1001), or any cancelled result, leaves the user here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000://register success
                    finish();
                    break;
            }
        }
    }

    /**
     * Because this override sets RESULT_OK, every close reports success, including the finish tag.
     * overridePendingTransition has to follow super.finish so that the fade replaces the default
     * close animation.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Second stage of login: the activity closes only in onSuccess. A rejected token logs the user
     * out again, while any other error only shows the error code and keeps the session.
     */
    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                showError("登陆错误");

                User.logout();
            }

            @Override
            public void onSuccess(String s) {
                Push.enable();
                RongIM.getInstance().setCurrentUserInfo(User.getCurrent().toImUserInfo());
                // A current user with role 0 is sent to RegisterActivity with request code 1000,
                // and this screen still finishes right after.
                if (User.getCurrent().getRole() == 0) {
                    RegisterActivity.start(LoginActivity.this, 2, 1000);
                }
                // Posts code 130 with the user's id on the default RxBus so that subscribers
                // elsewhere can react to the login.
                RxBus.getDefault().post(new Notification(130, User.getCurrent().getId()));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                showError(errorCode.toString());
            }
        });
    }

    /**
     * Shared by password and third-party login. onStart and onAfter bracket each request with the
     * loading indicator, and onFail falls back to a fixed message when no Error object is
     * supplied.
     */
    org.wb.frame.config.Callback<User> callback = new org.wb.frame.config.Callback.SimpleCallback<User>() {
        @Override
        public void onStart() {
            super.onStart();
            showLoading();
        }

        @Override
        public void onAfter() {
            super.onAfter();
            dismissLoading();
        }

        @Override
        public void onSuccess(User data) {
            // The address extra is saved under the User class before connecting, so it stays
            // stored even if the RongIM connection later fails.
            SpHelper.putString(User.class, "address", data.getExtra().get("address"));
            connect(data.getRongToken());
        }

        @Override
        public void onFail(org.wb.frame.config.Error error) {
            if (error != null) {
                error.printStackTrace();
                showError(error.getMessage());
            } else showError("发生未知错误");
        }
    };
}
