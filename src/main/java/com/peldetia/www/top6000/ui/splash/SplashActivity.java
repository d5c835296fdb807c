/*
 * Runs the launch screen as a sequence of messages on the activity handler. Once the permission
 * request answers, a stored count of zero sends the user to the guide screen. Otherwise the login
 * state is checked, and then an advertisement banner is shown with a countdown before the main
 * screen opens. The banner starts as a JSON copy saved in preferences on an earlier launch, and
 * the network fetch started in onCreate replaces and re-saves it whenever it answers, so SHOW_AD
 * uses whichever banner the field holds at that moment. Tapping the picture or the countdown
 * leaves early.
 */
package com.peldetia.www.top6000.ui.splash;

import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.Constant;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivitySplashBinding;
import com.peldetia.www.top6000.model.Banner;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.util.GlideApp;
import com.peldetia.www.top6000.util.SplashTransitionGenerator;
import com.peldetia.www.top6000.util.TopGlideUrl;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.NetConfig;
import org.wb.frame.util.SpHelper;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 欢迎界面
 */
public class SplashActivity extends WActivity<ActivitySplashBinding> {

    @Override
    public int layoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Read from preferences before the fetch starts, so it is null on a launch with nothing saved;
     * getAd can overwrite it at any point before SHOW_AD reads it.
     */
    private Banner banner;
    /**
     * What codes for handleMessage: GUIDE and CHECK_LOGIN come from the permission callback,
     * SHOW_AD comes from the login step, and ENTER_HOME reposts itself.
     */
    private static final int GUIDE = 0;
    private static final int CHECK_LOGIN = 1;
    private static final int SHOW_AD = 2;
    private static final int ENTER_HOME = 3;
    /**
     * Countdown steps; each ENTER_HOME tick waits at least 14 ms, so the full countdown lasts at
     * least 360 × 14 = 5040 ms, about five seconds.
     */
    private static final int progressTotal = 360;
    /**
     * Count of ENTER_HOME ticks handled so far; the screen finishes when it reaches progressTotal.
     */
    private int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status and navigation bars so the splash is full screen.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Read synchronously so a banner from an earlier launch is available even if the fetch
        // below never answers.
        banner = get();
        getAd();
        // Starts the permission request whose answer drives the rest of the sequence.
        init();
    }

    private void getAd() {
        Subscription subscription = ApiService.Creator.get()
                .getAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Banner>())
                .flatMap(new FlatMapTopRes<Banner>())
                .subscribe(new Subscriber<Banner>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch is only logged, and whatever banner was cached stays in
                        // use.
                        Logger.e(e, "getAd onError = " + e.getMessage());
                    }

                    @Override
                    public void onNext(Banner response) {
                        if (response != null) {
                            banner = response;
                            // Saved so the next launch can show this banner without waiting for
                            // the network.
                            save(banner);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case GUIDE:
                GuideActivity.start(SplashActivity.this);
                finish();
                break;
            case CHECK_LOGIN:
                // Without a current user the server check is skipped: User.logout runs and the ad
                // follows after one second.
                if (User.getCurrent() == null) {
                    User.logout();
                    mHandler.sendEmptyMessageDelayed(SHOW_AD, 1000);
                } else {
                    // The server check posts SHOW_AD itself, from either onCompleted or onError.
                    checkUserIsLogin();
                }
                break;
            case SHOW_AD:
                // Goes straight to the main screen in developer mode or when there is no banner
                // with a non-empty logo; the null check on banner comes first, so getLogo is never
                // called on null.
                if (Constant.IS_DEVELOPER || banner == null || banner.getLogo() == null || TextUtils.isEmpty(banner.getLogo())) {
                    UI.toMain(this);
                    finish();
                } else {
                    getBinding().picture.setTransitionGenerator(new SplashTransitionGenerator());
                    // The image request is skipped if the activity is already finishing, since
                    // Glide ties the request to this activity; when made, it loads the logo at
                    // screen size with a tenth-size thumbnail first and a cross-fade.
                    if (!isFinishing())
                        GlideApp.with(this).load(new TopGlideUrl(banner.getLogo()))
                                .format(DecodeFormat.PREFER_ARGB_8888)
                                .thumbnail(0.1f)
                                .override(Utils.getScreenWidth(), Utils.getScreenHeight())
                                .centerCrop()
                                .priority(Priority.IMMEDIATE)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(getBinding().picture);
                    getBinding().ad.setVisibility(View.VISIBLE);
                    // The countdown view gets the same total that ENTER_HOME counts up to.
                    getBinding().time.setTotalProgress(progressTotal);
                    mHandler.sendEmptyMessageDelayed(ENTER_HOME, 14);
                }
                break;
            case ENTER_HOME:
                progress++;
                // Example: ticks 1 to 359 each advance the view and post the next tick; the 360th
                // raises progress to 360, fails this check and leaves.
                if (progress < progressTotal) {
                    getBinding().time.setProgress(progress);
                    mHandler.sendEmptyMessageDelayed(ENTER_HOME, 14);
                } else {
                    // Releases the picture's image request before leaving.
                    GlideApp.with(this).clear(getBinding().picture);
                    UI.toMain(this);
                    finish();
                }
                break;
        }
    }

    /**
     * 判断是否为第一次安装
     */
    private void init() {
        Subscription subscription = new RxPermissions(this)
                .request(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // A refused permission only shows an error toast, and the flow continues
                        // either way.
                        if (!granted) {
                            ToastUtils.showError("获取权限失败");
                        }
                        Long count = getCount();
                        // A stored count of zero sends the user to the guide after one second; any
                        // other value goes to the login check at once.
                        if (count == 0) {
                            mHandler.sendEmptyMessageDelayed(GUIDE, 1000);
                        } else {
                            mHandler.sendEmptyMessage(CHECK_LOGIN);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.picture:
                // The main screen opens at once; with a banner, its own click handling runs 10 ms
                // later, after all pending handler messages are removed so the countdown cannot
                // open the main screen a second time.
                UI.toMain(this);
                if (banner != null) {
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHandler.removeCallbacksAndMessages(null);
                            banner.onClick(view);
                            finish();
                        }
                    }, 10);
                }
                break;
            case R.id.time:
                // Drops the queued ENTER_HOME tick so the countdown cannot reopen the main screen
                // after this.
                mHandler.removeCallbacksAndMessages(null);
                UI.toMain(this);
                finish();
                break;
        }
    }

    /**
     * Asks the server whether the saved session still holds; a false answer warns that the account
     * has signed in on another device and logs out.
     */
    private void checkUserIsLogin() {
        Subscription subscription = ApiService.Creator.get()
                .checkUserIsLogin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Boolean>())
                .flatMap(new FlatMapTopRes<Boolean>())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mHandler.sendEmptyMessageDelayed(SHOW_AD, 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHandler.sendEmptyMessageDelayed(SHOW_AD, 1000);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (!success) {
                            ToastUtils.showWarning("您的账号已在其它设备登录，请重新登录", 1);
                            User.logout();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Reads the launch count stored under this class and the key "count".
     */
    private long getCount() {
        return SpHelper.getLong(SplashActivity.class, "count");
    }

    /**
     * Stores the banner as Gson JSON under "banner_logo", the same key get reads back.
     */
    private void save(Banner banner) {
        SpHelper.putString(SplashActivity.class, "banner_logo", NetConfig.getInstance().getGson().toJson(banner));
    }

    private Banner get() {
        String json = SpHelper.getString(SplashActivity.class, "banner_logo");
        // An empty stored string gives null instead of a parse attempt.
        return TextUtils.isEmpty(json) ? null : NetConfig.getInstance().getGson().<Banner>fromJson(json, new TypeToken<Banner>() {
        }.getType());
    }

    @Override
    public void onPause() {
        // The picture view is paused before the base onPause and resumed before the base onResume,
        // following the activity's visibility.
        getBinding().picture.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        getBinding().picture.resume();
        super.onResume();
    }
}
