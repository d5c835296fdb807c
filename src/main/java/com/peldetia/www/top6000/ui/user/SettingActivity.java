/*
 * Settings screen that shows account and app details and dispatches taps on tagged views to the
 * matching setting action. When opened, it loads the user's image quality and bound phone from the
 * server. Each time it resumes, it measures the local image cache and shows the version name.
 * Image quality and account changes come back through onActivityResult under request codes 1001
 * and 1002. The static checkVersion pair asks the server for the latest version and offers an
 * update dialog, which can queue an APK download through DownloadManager. A share action builds a
 * OnekeyShare panel.
 */
package com.peldetia.www.top6000.ui.user;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivitySettingBinding;
import com.peldetia.www.top6000.model.Picture;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.model.Version;
import com.peldetia.www.top6000.onekeyshare.OnekeyShare;
import com.peldetia.www.top6000.ui.user.setting.CheckImageQualityActivity;
import com.peldetia.www.top6000.ui.user.setting.FeedbackActivity;
import com.peldetia.www.top6000.ui.user.setting.ResetAccountActivity;
import com.peldetia.www.top6000.ui.user.setting.ResetPwdActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.wb.frame.config.Callback;
import org.wb.frame.config.Error;
import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends WActivity<ActivitySettingBinding> {

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the top bar is padded by getStateHeight() so its content sits below the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        getInfo();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so the size reflects changes made by other screens. It
        // recursively sums the "image" directory under the application root file and formats the
        // total with FormetFileSize.
        getBinding().cacheSize.setText(FormetFileSize(getFileSizes(new File(Application.getInstance().getRootFile(), "image"))));
        getBinding().versionName.setText(Utils.getVersionName(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 must match the CheckImageQualityActivity launch and 1002 the
        // ResetAccountActivity launch. Request code 1000, used for ResetPwdActivity, has no branch
        // here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    getBinding().imageQuality.setText(data.getStringExtra("Quality"));
                    break;
                case 1002:
                    getBinding().phone.setText(data.getStringExtra("phone"));
                    break;
            }
        }
    }

    private void getInfo() {
        ApiService.Creator.get().getUserInfo(User.getCurrent().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<HashMap<String, User>>())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessage(e.toString());
                    }

                    @Override
                    public void onNext(User user) {
                        getBinding().imageQuality.setText(user.getExtra().get("clarity"));
                        // A "bind" value of "0" leaves the phone label empty. That empty label is
                        // what the reset_account case later tests with TextUtils.isEmpty.
                        if (!"0".equals(user.getExtra().get("bind")))
                            getBinding().phone.setText(user.getExtra().get("bind"));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Actions are chosen by each view's tag string, so views with no tag are ignored. A tag
        // must match a case label exactly to do anything.
        if (v.getTag() != null)
            switch (v.getTag().toString()) {
                case "check_version":
                    checkVersion(this);
                    break;
                case "check_image_quality":
                    Intent intent = new Intent(this, CheckImageQualityActivity.class);
                    startActivityForResult(intent, 1001);
                    break;
                case "clear_cache":
                    Fresco.getImagePipeline().clearDiskCaches();
                    // The label is set to "0B" directly rather than re-measuring the directory;
                    // onResume measures it again later.
                    getBinding().cacheSize.setText("0B");
                    break;
                case "reset_pwd":
                    ResetPwdActivity.start(this, 1000);
                    break;
                case "reset_account":
                    // The third argument is true when no phone is shown, which happens when the
                    // server reported bind "0".
                    ResetAccountActivity.start(this, 1002, TextUtils.isEmpty(getBinding().phone.getText().toString()));
                    break;
                case "advice":
                    FeedbackActivity.start(this);
                    break;
                case "share_app":
                    shareApp();
                    break;
                case "reset_theme":

                    break;
                case "logout":
                    User.logout();
                    finish();
                    break;
            }
    }

    /** Asks the server for the latest version and offers it (both settings screens). */
    public static void checkVersion(final Activity activity) {
        // Sends the installed version code, and on success shows the update dialog. Failures are
        // ignored, so the user sees nothing if the check fails.
        checkVersion(Utils.getVersionCode(activity), new Callback.SimpleCallback<Version>() {
            @Override
            public void onSuccess(Version v) {
                showNormalDialog(activity, v.getUrl(), v.getVersion());
            }

            @Override
            public void onFail(Error error) {

            }
        });
    }

    /**
     * onStart runs when the subscriber requests data, and onAfter runs on completion or error.
     * Errors end in the empty onError, so the callback learns of a failure only through onAfter.
     * onSuccess receives the Version unwrapped by FlatMapResponse and FlatMapTopRes.
     */
    private static void checkVersion(int versionCode, final Callback.SimpleCallback<Version> callback) {
        ApiService.Creator.get().checkAppVersion(versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<HashMap<String, Version>>())
                .flatMap(new FlatMapTopRes<Version>())
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (callback != null)
                            callback.onStart();
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (callback != null)
                            callback.onAfter();
                    }
                })
                .subscribe(new Subscriber<Version>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Version version) {
                        if (callback != null)
                            callback.onSuccess(version);
                    }
                });
    }

    /**
     * Picks the largest unit below the size's next 1024 boundary and formats with "#.00". For
     * example, 1536 bytes is 1536 / 1024 = 1.5, shown as "1.50KB", and 500 bytes is shown as
     * "500.00B". Zero returns early because "#.00" would print ".00".
     */
    private String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (fileS == 0) return fileSizeString;
        if (fileS < 1024L) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576L) {
            fileSizeString = df.format(fileS / 1024.0D) + "KB";
        } else if (fileS < 1073741824L) {
            fileSizeString = df.format(fileS / 1048576.0D) + "MB";
        } else {
            fileSizeString = df.format(fileS / 1.073741824E9D) + "GB";
        }
        return fileSizeString;
    }

    private static long getFileSizes(File f) {
        long size = 0;
        // listFiles returns null for a missing or non-directory path, which counts as size 0.
        // Subdirectories are summed recursively.
        File flist[] = f.listFiles();
        if (flist != null)
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSizes(flist[i]);
                } else {
                    try {
                        size = size + getFileSize(flist[i]);
                    } catch (IOException e) {
                        // A file that fails to open is logged and skipped, so the total can
                        // undercount but the walk continues.
                        e.printStackTrace();
                    }
                }
            }
        return size;
    }

    private static long getFileSize(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = new FileInputStream(f);
            try {
                // The size is the stream's available() count. The stream is closed in finally even
                // if that call throws, and a file that does not exist counts as 0.
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return size;
    }

    private static void showNormalDialog(final Activity activity, final String url, String version) {
        String message = "有新的版本(" + version + ")，是否更新？";
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("更新提示");
        // Compares the installed version code, as a string, with the server's version. For
        // example, code 12 against "12" shows the up-to-date message with no confirm button. Any
        // other value adds a confirm button that starts the download.
        if (String.valueOf(Utils.getVersionCode(activity)).equals(version)) {
            message = "已是最新版本，无需更新";
        } else {
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downLoadApp(activity, Uri.parse(url));
                }
            });
        }

        dialog.setMessage(message).show();
    }

    private static void downLoadApp(Activity activity, Uri uri) {
        DownloadManager.Request req = new DownloadManager.Request(uri);
        // The download runs only on Wi-Fi, notifies on completion, and is saved under the app's
        // external Downloads directory. The APK MIME type is set so the completed file opens with
        // the package installer.
        req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "latest_top6000");
        req.setTitle("Top6000.apk");
        req.setDescription("下载完后请点击打开");
        req.setMimeType("application/vnd.android.package-archive");

        DownloadManager dm = (DownloadManager) activity.getSystemService(DOWNLOAD_SERVICE);
        // The status is read once right after enqueueing, and the cursor is closed only when a row
        // was found.
        long downloadId = dm.enqueue(req);
        DownloadManager.Query query = null;
        query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        c = dm.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    break;
                case DownloadManager.STATUS_FAILED:
                    break;
            }
            c.close();
        }
    }

    public void shareApp() {
        // ShareSDK is initialised with the application context before the OnekeyShare panel is
        // built. The same link is used for the title, content and site, and the image comes from
        // Picture.Default.
        ShareSDK.initSDK(this.getApplicationContext());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.disableSSOWhenAuthorize();

        oks.setSite("Top6000摄影");
        oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.peldetia.www.top6000");
        //分享链接
        oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.peldetia.www.top6000");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.peldetia.www.top6000");
        // title标题
        oks.setTitle("TOP6000一家专业的摄影平台");
        // text是分享文本
        oks.setText("专业摄影发烧圈\n让图片链接你我\n我在TOP6000等你");
        //网络图片的url
        oks.setImageUrl(Picture.Default);
        // 启动分享GUI
        oks.show(this.getApplicationContext());
    }
}
