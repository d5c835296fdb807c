/*
 * Settings screen whose rows are told apart by view tag. onClick dispatches on that tag to other
 * screens, web pages, sharing, the app market, cache clearing and logout. The cache size is read,
 * and the cache cleared, only after WRITE_EXTERNAL_STORAGE is granted through RxPermissions. Image
 * quality arrives through the "quality" extra from start(), changes through
 * CheckImageQualityActivity with request code 1001, and is saved both in SpHelper under a per-user
 * key and in the current user's extra map. The "quality" + user id key written in onActivityResult
 * is the same one start() reads when no quality is passed.
 */
package com.peldetia.www.top6000.ui.setting;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.peldetia.www.top6000.Constant;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivitySettingBinding;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.onekeyshare.OnekeyShare;
import com.peldetia.www.top6000.ui.user.SettingActivity;
import com.peldetia.www.top6000.ui.user.setting.FeedbackActivity;
import com.peldetia.www.top6000.util.FileUtil;
import com.peldetia.www.top6000.util.ImageHelper;
import org.wb.frame.util.SpHelper;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;
import org.wb.frame.ui.web.WebActivity;
import com.peldetia.www.top6000.view.CustomToast;

import java.io.File;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingsActivity extends WActivity<ActivitySettingBinding> {
    /**
     * Folder whose size is shown as the cache size; set in onCreate.
     */
    private File mCacheFolder;
    /**
     * Quality label on display; start() always supplies it through the "quality" extra, and
     * onActivityResult replaces it.
     */
    private String quality;
    /**
     * Lets the cache be cleared only once per activity instance; later taps only show 已清理.
     */
    private boolean isCleared = false;

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The cache folder is the "cache" child of FileUtil.getRootFile().
        mCacheFolder = new File(FileUtil.getRootFile(), "cache");
        Subscription subscription = new RxPermissions(SettingsActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // On denial the size label keeps whatever the layout set, and an error toast
                // explains why.
                if (aBoolean) {
                    getBinding().cacheSize.setText(FileUtil.FormatFileSize(mCacheFolder));
                } else {
                    ToastUtils.showError("获取文件读写权限失败，无法读取缓存");
                }
            }
        });
        // The subscription goes into mCompositeSubscription, which the WActivity base class holds.
        mCompositeSubscription.add(subscription);
        getBinding().versionName.setText(Utils.getVersionName());
        getBinding().imageQuality.setText(quality);
        // Phone and password are changed under 账号与安全, and 邀请好友 shares the app.
        for (String tag : new String[]{"reset_account", "reset_pwd", "share_app"})
            getBinding().getRoot().findViewWithTag(tag).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled quality picker leaves the stored and shown
        // quality unchanged.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1001:
                    quality = data.getStringExtra("Quality");
                    getBinding().imageQuality.setText(quality);
                    // The key includes the current user's id, so each account keeps its own
                    // quality; start() reads the same key.
                    SpHelper.putString(SettingsActivity.class, "quality" + User.getCurrent().getId(), quality);
                    User.editCurrent(new Action1<User>() {
                        @Override
                        public void call(User current) {
                            Logger.e("editCurrent = " + quality);
                            // Puts the chosen quality under "clarity" in the current user's extra
                            // map through User.editCurrent.
                            current.getExtra().put("clarity", quality);
                        }
                    });
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Views without a tag are ignored, and tags that are not listed fall through the switch
        // without doing anything.
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "account_security":
                    AccountSecurityActivity.start(this);
                    break;
                case "message":
                    MessageToggleActivity.start(this);
                    break;
                case "check_image_quality":
                    startActivityForResult(new Intent(this, CheckImageQualityActivity.class), 1001);
                    break;
                case "clear_cache":
                    Subscription subscription = new RxPermissions(SettingsActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                // The first granted clear empties the memory and disk image caches
                                // and sets the label to 0B.
                                if (!isCleared){
                                    isCleared=true;
                                    CustomToast.show(SettingsActivity.this);
                                    ImageHelper.clearImageMemoryCache();
                                    ImageHelper.clearImageDiskCache();
                                    getBinding().cacheSize.setText("0B");
                                } else {
                                    ToastUtils.showMessage("已清理");
                                }
                            } else {
                                ToastUtils.showError("获取文件读写权限失败，无法清理缓存");
                            }
                        }
                    });
                    mCompositeSubscription.add(subscription);
                    // This runs as soon as the permission request is made, whatever the user
                    // answers.
                    Constant.mListPreview.clear();
                    break;
                case "problems":
                    WebActivity.start(this,"http://wap.photo-platform.example/Webview/quesstion.html");
                    break;
                case "invite_friends":
                    shareApp();
                    break;
                case "star":
                    goToMarket();
                    break;
                case "feedback":
                    WebActivity.start(this, "http://wap.photo-platform.example/Help/help/id/123462");
                    break;
                case "advice":
                    FeedbackActivity.start(this);
                    break;
                case "check_version":
                    SettingActivity.checkVersion(this);
                    break;
                case "about_us":
                    AboutUsActivity.start(this);
                    break;
                case "logout":
                    // Logout happens only after confirmation; the negative button has no listener
                    // and just closes the dialog.
                    new AlertDialog.Builder(SettingsActivity.this).setMessage("您确定要退出当前账号？").setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            User.logout();
                            finish();
                        }
                    }).setNegativeButton("取消", null).show();
                    break;
            }
        }
    }

    public void shareApp() {
        // ShareSDK is initialised before the OnekeyShare panel is built with the app's title,
        // text, links and default picture.
        ShareSDK.initSDK(getApplicationContext());
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.disableSSOWhenAuthorize();
        oks.setSite("Top6000摄影");
        oks.setTitleUrl("http://sj.qq.com/myapp/detail.htm?apkName=com.peldetia.www.top6000");
        oks.setUrl("http://sj.qq.com/myapp/detail.htm?apkName=com.peldetia.www.top6000");
        oks.setSiteUrl("http://sj.qq.com/myapp/detail.htm?apkName=com.peldetia.www.top6000");
        oks.setTitle("TOP6000一家专业的摄影平台");
        oks.setText("专业摄影发烧圈\n让图片链接你我\n我在TOP6000等你");
        oks.setImageUrl(Picture.Default);
        oks.show(getApplicationContext());
    }
    private void goToMarket() {
        // If no installed app handles the market link, the ActivityNotFoundException is only
        // logged, so the tap has no visible effect.
        Uri uri = Uri.parse("market://details?id=com.peldetia.www.top6000");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getParams(Intent intent) {
        // Read before onCreate fills imageQuality.
        quality = intent.getStringExtra("quality");
    }

    /**
     * 未传入画质时使用缓存的画质，默认为"中"
     */
    public static void start(Context context, String quality) {
        Intent starter = new Intent(context, SettingsActivity.class);
        // A non-empty argument is used first, then the quality saved for the current user, then
        // "中". For example, start(ctx, null) with nothing saved starts the screen with "中".
        if (quality!=null&&!TextUtils.isEmpty(quality)){
            starter.putExtra("quality",quality);
        } else {
            String s = SpHelper.getString(SettingsActivity.class, "quality" + User.getCurrent().getId());
            if (s!=null&&!TextUtils.isEmpty(s)){
                starter.putExtra("quality",s);
            } else {
                starter.putExtra("quality","中");
            }
        }
        context.startActivity(starter);
    }

}
