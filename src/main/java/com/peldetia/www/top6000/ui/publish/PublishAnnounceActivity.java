/*
 * Form for publishing an announcement with a cover image, a sign-up deadline, a start time, a
 * place, a participant limit and a brief. The cover is picked from the gallery (request 1000),
 * cropped to 16:9 into a timestamped file (request 2001) and handed to UploadManager. The
 * registered upload listener stores the returned id in params under "img" and tracks the upload
 * through logoProgress. Date pickers write the two times onto the bound Announce, and publish
 * checks each field in a fixed order, copies it into params, posts them and closes the screen when
 * the reply code is 200. The listener is registered in onCreate and unregistered in onDestroy.
 */
package com.peldetia.www.top6000.ui.publish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityPublishAnnounceBinding;
import com.peldetia.www.top6000.model.Announce;
import com.peldetia.www.top6000.oss.OnUploadListener;
import com.peldetia.www.top6000.oss.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.NetConfig;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.TimeUtils;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PublishAnnounceActivity extends WActivity<ActivityPublishAnnounceBinding> {


    public static void start(Context context) {
        context.startActivity(new Intent(context, PublishAnnounceActivity.class));
    }

    /**
     * Request parameters collected during the screen's life: the "img" upload id and, inside
     * publish, the form fields.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Cover upload state: 0 once a new cover has been queued, 101 when its upload succeeds and -1
     * when it fails; 101 lies outside 1 to 100, so publish's in-progress check does not catch a
     * finished upload.
     */
    int logoProgress;
    OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onProgress(File file, long percent, long totalSize) {
        }

        @Override
        public void onSuccess(File file, long id) {
            // Only events for the current cover count; if the user picks a new cover while an
            // older one is still uploading, the older upload's result is ignored because logo now
            // points to the new file.
            if (file.equals(logo)) {
                logoProgress = 101;
                params.put("img", String.valueOf(id));
                ToastUtils.showMessage("封面上传完成");
            }
        }

        @Override
        public void onFailure(File file, org.wb.frame.config.Error error) {
            LogUtils.e(file.getName() + " error:" + error.getCode());
            if (file.equals(logo)) {
                logoProgress = -1;
                showError("封面上传失败");
            }
        }
    };
    Announce announce;
    File logo;
    File crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UploadManager.getInstance().register(uploadListener);
        announce = new Announce();
        getBinding().setData(announce);
        // Restores the pending crop file, so a crop result that arrives after the activity was
        // recreated can still find the file it was written to.
        if (savedInstanceState != null && crop == null) {
            String cropPath = savedInstanceState.getString("crop");
            if (cropPath != null) {
                crop = new File(cropPath);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (crop != null) {
            outState.putString("crop", crop.getAbsolutePath());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_publish_announce;
    }


    @Override
    public void onClick(final View view) {
        // Clicks are routed by the view's tag string, and views without a tag are ignored.
        if (view.getTag() == null) return;
        switch (view.getTag().toString()) {
            case "get_logo":
                getPic(1000);
                break;
            case "get_start_time":
                showDataTime(view);
                break;
            case "get_end_time":
                showDataTime(view);
                break;
            case "publish_announce":
                publish();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void showDataTime(final View view) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final DatePicker picker = new DatePicker(this);
        // Calendar.MONTH counts from zero, so adding one gives the month number counted from 1; in
        // March the call gets 2 + 1 = 3.
        picker.setDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                ((Button) view).setText(date);
                TimeUtils.currentTimeMillis();
                // The tag of the pressed button decides which field of the Announce receives the
                // picked day.
                switch (view.getTag().toString()) {
                    case "get_start_time":
                        // The pattern yyyy-M-d accepts month and day numbers with or without a
                        // leading zero, and the parsed value is stored as a millisecond time.
                        announce.setStartTime(TimeUtils.fromatTimeMillis(date, "yyyy-M-d"));
                        break;
                    case "get_end_time":
                        announce.setTime(TimeUtils.fromatTimeMillis(date, "yyyy-M-d"));
                        break;
                }
                ToastUtils.showMessage(date);
                dialog.dismiss();
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(picker, params);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 发布
     */
    private void publish() {
        // The cover checks run in this order: no cover chosen, upload failed, no id yet, still
        // uploading. Just after a cover is chosen, logoProgress is 0 and "img" is missing, so the
        // missing-id check is the one that shows the waiting message.
        if (logo == null) {
            showError("请选择封面");
            return;
        }
        if (logoProgress < 0) {
            showError("封面上传失败，请重新选择");
            return;
        }
        if (TextUtils.isEmpty(params.get("img"))) {
            showError("封面正在上传中，请稍等");
            return;
        }
        if ((logoProgress < 101) && (logoProgress > 0)) {
            showError("封面正在上传中，请稍等");
            return;
        }
        if (TextUtils.isEmpty(announce.getTitle()) || TextUtils.isEmpty(announce.getTitle().trim())) {
            showError("请输入活动标题");
            return;
        }
        // Each field is put into params as soon as its check passes, so a later failed check
        // leaves the earlier keys in place; the next attempt overwrites them.
        params.put("name", announce.getTitle().trim());

        if (announce.getTime() == 0) {
            showError("请选择报名截止时间");
            return;
        }
        // Times are stored in milliseconds and sent in seconds, so 1,500,000,000,000 ms becomes
        // 1,500,000,000.
        params.put("end_time", String.valueOf(announce.getTime() / 1000));
        if (announce.getStartTime() == 0) {
            showError("请选择活动开始时间");
            return;
        }
        params.put("start_time", String.valueOf(announce.getStartTime() / 1000));
        if (TextUtils.isEmpty(announce.getAddress()) || TextUtils.isEmpty(announce.getAddress().trim())) {
            showError("请输入活动地点");
            return;
        }
        params.put("address", announce.getAddress().trim());
        // The limit is only checked for emptiness; its trimmed text is sent as typed.
        if (TextUtils.isEmpty(getBinding().max.getText())) {
            showError("请输入人数限制");
            return;
        }
        params.put("limit", getBinding().max.getText().toString().trim());
        if (TextUtils.isEmpty(announce.getBrief()) || TextUtils.isEmpty(announce.getBrief().trim())) {
            showError("请输入通告简介");
            return;
        }
        params.put("content", announce.getBrief().trim());
        LogUtils.e(NetConfig.getInstance().getGson().toJson(params));
        ApiService.Creator.get()
                .publishAnnounce(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapVoid())
                .subscribe(
                        new Subscriber<Integer>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                showError("发布失败，请重试");
                            }

                            @Override
                            public void onNext(Integer integer) {
                                // Only a code of 200 counts as accepted; any other code or an
                                // error keeps the form open so the user can try again.
                                if (integer == 200) {
                                    ToastUtils.showMessage("已提交审核");
                                    finish();
                                } else {
                                    showError("发布失败，请重试");
                                }
                            }
                        }
                );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    // cropImg starts the crop screen and returns the output file at once, so crop
                    // names the file before the crop result arrives.
                    crop = cropImg(data.getData());
                }
            } else if (requestCode == 2001) {
                if (data != null) {
                    // The finished crop becomes the cover: logoProgress is reset, the old "img" id
                    // is removed so publish waits for the new upload, crop is cleared and the file
                    // is queued for upload.
                    logo = crop;
                    logoProgress = 0;
                    params.remove("img");
                    crop = null;
                    getBinding().picture.setImageURI(Uri.fromFile(logo));
                    UploadManager.getInstance().add(logo);
                }
            }
        }
    }

    /********************************相机相关**********************************/

    /**
     * 从相册选择图片
     */
    protected void getPic(final int requestCode) {
        // RxPermissions emits one Boolean that is true only when camera, read and write storage
        // are all granted; otherwise the gallery is not opened.
        RxPermissions.getInstance(PublishAnnounceActivity.this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, requestCode);
                        } else {
                            showError("获取文件读写权限失败，无法访问相册");
                        }
                    }
                });
    }

    /**
     * 裁剪
     *
     * @param uri 原图路径
     * @return File 裁剪文件
     */
    protected File cropImg(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // The 16:9 aspect matches the 800 x 450 output size, since 800 * 9 / 16 = 450.
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 450);
        intent.putExtra("scale", true);
        File file = getFile();
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the crop screen writes the image to the output file instead of
        // returning it in the intent, which is why the 2001 result reads the file from crop
        // instead of from the returned data.
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 2001);
        return file;
    }

    private File getFile() {
        // File names use the time down to the second, giving names of the form
        // image_yyyy_MM_dd_HH_mm_ss.png inside a "cover" folder created on first use.
        SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        File dir = new File(Application.getInstance().getRootFile(), "cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "image_" + format.format(System.currentTimeMillis()) + ".png");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the upload manager from calling this activity's listener after
        // the screen is gone.
        UploadManager.getInstance().unregister(uploadListener);
    }

    @Override
    protected int getStateHeight() {
        // Reports a status-bar height of 0 for this screen.
        return 0;
    }
}
