/*
 * Splash screen: it posts to the SPLASH endpoint and waits for that request to finish, then waits
 * DELAY ms more and routes the user. The first launch of the current version goes to
 * GuideActivity. Later launches go to HomeActivity, and if logged in the app first restores the
 * saved login info and may ask about mobile data. isFirstLaunch changes a stored counter each time
 * it is called, so it is called once per routing pass.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.callback.ActionCallback;
import com.peldetia.www.top6000.service.NetworkStateReceiver;
import com.peldetia.www.top6000.utils.DialogHelper;

import in.srain.cube.views.ptr.ui.BaseActivity;

import org.wb.util.NetworkUtil;
import org.wb.util.PreferenceStore;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds, counted from the end of the SPLASH request rather than from onCreate.
     */
    private static final int DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Routing starts from onAfter, so it waits for the SPLASH request to finish, and the
        // response body is not read.
        lib.http.client.util.HttpClient.post().url(ApiUrls.SPLASH).build().execute(new ActionCallback() {
            @Override
            public void onAfter() {
                    delayedStart();
            }
        });
    }

    /**
     * 延迟启动activity
     */
    final void delayedStart() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirstLaunch()) { // 第一次启动
                    //引导页
                    GuideActivity.start(SplashActivity.this);
                } else { // 非第一次启动
                    if (isLoggedIn()) {
                        // The client id, access token, user id and nickname come from the
                        // PREFS_NAME store, and the rongcloud token comes from the separate
                        // "rc_token" store.
                        String mmKey = PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getString(SplashActivity.this, ApiUrls.KEY_CLIENT_ID);
                        String aKey = PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getString(SplashActivity.this, ApiUrls.KEY_ACCESS_TOKEN);
                        Application.setLoginInfo(PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getString(SplashActivity.this, ApiUrls.KEY_USER_ID), aKey, mmKey, PreferenceStore.getInstance("rc_token").getString(SplashActivity.this, "token_value"), PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getString(SplashActivity.this, ApiUrls.KEY_USER_NICK));
                        NetworkStateReceiver.networkType = NetworkUtil.getNetworkType(SplashActivity.this);
                        // A dialog appears only when the network type is "MOBILE". Both buttons
                        // lead home, and only the first one calls DialogHelper.allowMobileNetwork
                        // first.
                        if ("MOBILE".equals(NetworkStateReceiver.networkType)) {
                            DialogHelper.getInstance().showNetworkDialog(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DialogHelper.allowMobileNetwork();
                                    goHome();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //关闭
                                    goHome();
                                }
                            });
                        } else {
                            goHome();
                        }
                    } else {
                        goHome();
                    }
                }
            }
        }, DELAY);
    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    /**
     * 是否是第一次启动
     */
    final boolean isFirstLaunch() {
        // Keeps a counter keyed by the version name. For example, the first run reads 0, stores 1
        // and returns true, and the next run reads 1, stores 2 and returns false. A new version
        // name starts again from 0, so the guide shows again after an update.
        PreferenceStore cache = PreferenceStore.getInstance();
        int before = cache.getInt(getApplicationContext(), getVersionName(getApplicationContext()));
        cache.put(getApplicationContext(), getVersionName(getApplicationContext()), before + 1);
        return before == 0 ? true : false;
    }

    /**
     * 是否已登录
     */
    final boolean isLoggedIn() {
        return PreferenceStore.getInstance(ApiUrls.PREFS_NAME).getBoolean(getApplicationContext(), ApiUrls.KEY_IS_LOGIN);
    }

    /**
     * 进入主页并结束self
     */
    final void goHome() {
        // finish() takes the splash screen out of the back stack once home has started.
        HomeActivity.start(this);
        finish();
    }

    /*
    *返回版本名称
    * */
    public static String getVersionName(Context context) {

        String ten = "";
        // If the package lookup throws, the method returns the initial value of ten.
        try {
            // pkManager.getPackageInfo(packageName, 0)获取包的所有相关信息封装到PackInfo中
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            ten = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ten;
    }

}
