/*
 * Shows the current user's profile card and, while no card exists yet, lets the user fill in
 * title, nickname, age, gender, measurements and seven pictures, then submit them. Each picture
 * slot runs a chain: a tap picks the slot and its crop size, a permission request opens the
 * gallery, the gallery result launches a crop into a new file, and the crop result queues that
 * file with the upload manager. The upload listener then stores the returned id for that slot.
 * Field edits collect in param, and submitting adds the title and picture ids only after every
 * field and slot is filled. Loading an existing card turns editing off.
 */
package com.peldetia.www.top6000.ui.user;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityUserCardBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.model.UserCard;
import com.peldetia.www.top6000.oss.OnUploadListener;
import com.peldetia.www.top6000.oss.UploadManager;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.main.BWHEditActivity;
import com.peldetia.www.top6000.util.PickerUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wb.frame.config.Callback.SimpleCallback;
import org.wb.frame.config.Error;
import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.LogUtils;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 资料卡编辑
 */
public class UserCardActivity extends WActivity<ActivityUserCardBinding> {
    /**
     * Request codes tell onActivityResult which screen has returned.
     */
    private static final int EDIT_REQUEST_CODE = 110;
    private static final int EDIT_BWH_REQUEST_CODE = 900;
    private static final int PHOTO_REQUEST_GALLERY = 10000;// 从Gallery获取图片
    private static final int PHOTO_REQUEST_CROP = 10001;// 结果
    /**
     * Picture views for slots 0 to 6, filled by setSpViewArry; the same slot index is used for
     * this array, outputXY and imgOssList2.
     */
    private SimpleDraweeView[] spView = new SimpleDraweeView[7];
    /**
     * Crop width and height for the slot being picked, copied from outputXY by setXYandScop and
     * read by cropImg.
     */
    private int scopX = 0;
    private int scopY = 0;
    /**
     * Slot currently being picked; it is set on each image tap and used in the crop file name and
     * as the slot recorded before upload.
     */
    private int fileIndex = 0;
    /**
     * Static, so it is shared by every instance of this activity. The crop result reads it when the
     * crop returns.
     */
    private static File userCardFile;
    /**
     * Starting value for the binding's edit flag; a loaded card or a successful submit turns the
     * flag off.
     */
    private boolean canEdit = true;
    private boolean resu; //返回结果
    private UserCard myCard; //用户资料卡
    /**
     * Crop size per slot as {width, height}; cropImg uses each pair both as the aspect ratio and
     * as the output pixels, so slot 0 gives a 418 by 512 image.
     */
    private static int[][] outputXY =
            {{418, 512},
            {334, 256},
            {168, 256},
            {166, 256},
            {242, 256},
            {264, 256},
            {248, 256}};
    ///////////////用于数据上传到服务器
    private Map<String, String> param = new HashMap<>();
    /**
     * Gender picker choices; position 0 is sent as sex 1 and position 1 as sex 2.
     */
    private ArrayList<String> list = new ArrayList<>();
    private List<String> imgOssList = new ArrayList<>();
    /**
     * One JSON string per slot, written by the upload listener; a null entry means the slot has no
     * uploaded picture yet, which blocks submitting.
     */
    private String[] imgOssList2 = new String[7];
    /**
     * Slot index for each queued upload file, recorded when the upload is added.
     */
    private Map<File, Integer> uploadSlots = new HashMap<>();

    /**
     * Receives upload results for files queued in onActivityResult; it is registered in onCreate
     * and unregistered in onDestroy.
     */
    OnUploadListener onUploadListener = new OnUploadListener() {
        @Override
        public void onProgress(File file, long currentSize, long totalSize) {
        }

        @Override
        public void onSuccess(File file, long id) {
            // For example, id 55 uploaded for slot 2 gives {"oss_id":55,"order":2}. The slot is
            // the one recorded when this file's upload was queued.
            Integer slot = uploadSlots.remove(file);
            // Without a recorded slot, the result falls back to the slot currently being picked.
            int index = slot != null ? slot : fileIndex;
            String json = "{\"oss_id\":" + id + ",\"order\":" + index + "}";
            imgOssList2[index] = json;
            // Shows the local file right away, so the slot displays the cropped picture before the
            // card is submitted.
            spView[index].setImageURI(Uri.fromFile(file));
        }

        @Override
        public void onFailure(File file, Error error) {
            LogUtils.e(error.toString() + "==============" + error.getMessage());
            // A failed upload leaves the slot's entry unchanged, so the user must pick that
            // picture again before submitting.
            showError("上传请重新选择");
        }
    };

    /**
     * Opens this screen with the given id stored under the extra key "id".
     */
    public static void start(Context context, long id) {
        Intent starter = new Intent(context, UserCardActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().setEditAble(canEdit);
        // Registering here, before any picture can be picked, lets every later upload result reach
        // this screen's listener.
        UploadManager.getInstance().register(onUploadListener);
        initSomething();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UploadManager.getInstance().unregister(onUploadListener);
    }

    /**
     * Binds the seven slot views, fills the gender choices, then asks the server for the current
     * user's card. A returned card is shown read-only with the edit button hidden, while a failed
     * load keeps the form editable and retitles the screen.
     */
    private void initSomething() {
        for (int i = 0; i < 7; i++) {
            setSpViewArry(i);
        }
        list.add("男性");
        list.add("女性");
        getUserCardData(new SimpleCallback<UserCard>() {
            @Override
            public void onSuccess(UserCard userCard) {
                //数据处理
                myCard = userCard;
                getBinding().setUserCard(userCard);
                setImagesBg(userCard.getImg());
                getBinding().btEdit.setVisibility(View.GONE);
                getBinding().setEditAble(false);
            }

            @Override
            public void onFail(Error error) {
                getBinding().title.setText("编辑资料卡");
            }
        });
    }

    /**
     * Maps a slot index to its view; indexes outside 0 to 6 leave the array unchanged.
     */
    private void setSpViewArry(int i) {
        switch (i) {
            case 0:
                spView[i] = getBinding().imageBg1;
                break;
            case 1:
                spView[i] = getBinding().imageBg2;
                break;
            case 2:
                spView[i] = getBinding().imageBg3;
                break;
            case 3:
                spView[i] = getBinding().imageBg4;
                break;
            case 4:
                spView[i] = getBinding().imageBg5;
                break;
            case 5:
                spView[i] = getBinding().imageBg6;
                break;
            case 6:
                spView[i] = getBinding().imageBg7;
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_user_card;
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view tag, so views without a tag are ignored. Each image tag sets
        // the slot index before the crop size is chosen.
        if (view.getTag()!=null){
            switch (view.getTag().toString()) {
                case "tag_image_bg1":
                    fileIndex = 0;
                    setXYandScop(fileIndex);
                    break;
                case "tag_image_bg2":
                    fileIndex = 1;
                    setXYandScop(fileIndex);
                    break;
                case "tag_image_bg3":
                    fileIndex = 2;
                    setXYandScop(fileIndex);
                    break;
                case "tag_image_bg4":
                    fileIndex = 3;
                    setXYandScop(fileIndex);
                    break;
                case "tag_image_bg5":
                    fileIndex = 4;
                    setXYandScop(fileIndex);
                    break;
                case "tag_image_bg6":
                    fileIndex = 5;
                    setXYandScop(fileIndex);
                    break;
                case "tag_image_bg7":
                    fileIndex = 6;
                    setXYandScop(fileIndex);
                    break;
                case "bt_edit":
                    showNormalDialog();
                    break;
                case "gender_layout":
                    alterGenderPopupWidow();
                    break;
                case "age_layout":
                    alterAgePopupWidow();
                    break;
                case "nick_layout":
                    // Opens the nickname editor with the current text; its result comes back under
                    // EDIT_REQUEST_CODE.
                    UI.toEditSelInfo(this, EDIT_REQUEST_CODE, PHOTO_REQUEST_CROP, getBinding().nickValue.getText().toString(), "昵称");
                    break;
                case "bwh_layout":
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(getBinding().bwhValue.getText())) {
                        // Measurements are shown as slash-separated text, so "88.0/60.0/90.0"
                        // passes 88.0, 60.0 and 90.0 as bValue, wValue and hValue; any missing
                        // part is left out of the bundle.
                        String[] vl = getBinding().bwhValue.getText().toString().split("/");
                        if (vl.length > 0)
                            bundle.putFloat("bValue", Float.parseFloat(vl[0]));
                        if (vl.length > 1)
                            bundle.putFloat("wValue", Float.parseFloat(vl[1]));
                        if (vl.length > 2)
                            bundle.putFloat("hValue", Float.parseFloat(vl[2]));
                    }
                    BWHEditActivity.start(UserCardActivity.this, EDIT_BWH_REQUEST_CODE, bundle);
                    break;
                case "share_click":
                    // Sharing needs a card loaded from the server, and myCard is only set in the
                    // success callback of initSomething.
                    if (myCard == null) {
                        ToastUtils.showMessage("你还未填写资料卡");
                    } else {
                        myCard.shareCard(this);
                    }
                    break;
            }
        }
    }

    /**
     * <p/>
     * 用户打开相册之后，开始选择照片则需要确定
     * 裁剪比例 根据什么样子的照片进行确定
     */
    public void setXYandScop(int index) {
        // For index 1 this sets scopX to 334 and scopY to 256 before permissions are requested;
        // the index must be 0 to 6.
        int[] out = outputXY[index];
        scopX = out[0];
        scopY = out[1];
        setIconOfbg();
    }

    /**
     * 获取相机及SD卡读写权限
     * <p/>
     * 成功后打开相册选择照片
     */
    private void setIconOfbg() {
        // The gallery opens only when the request reports that all three permissions are granted;
        // otherwise an error message is shown.
        subscription = RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent,
                            PHOTO_REQUEST_GALLERY);
                } else {
                    showError("获取文件读写权限失败，无法访问相册");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_BWH_REQUEST_CODE:
                    // The measurement editor returns three floats, written both to the display
                    // text and to the chest, waist and butt params.
                    float[] result = data.getFloatArrayExtra("value");
                    getBinding().bwhValue.setText(result[0] + "/" + result[1] + "/" + result[2]);
                    param.put("chest", String.valueOf(result[0]));
                    param.put("waist", String.valueOf(result[1]));
                    param.put("butt", String.valueOf(result[2]));
                    break;
                case EDIT_REQUEST_CODE:
                    // The new nickname goes both to the screen and to the "name" param for
                    // submission.
                    getBinding().nickValue.setText(data.getStringExtra("value"));
                    param.put("name", data.getStringExtra("value"));
                    break;
                // A picked image is not used directly: cropImg starts the crop and returns the
                // file it will write, which is kept for the crop result.
                case PHOTO_REQUEST_GALLERY:
                    // 从相册返回的数据
                    if (data != null) {
                        // 得到图片的全路径
                        Uri uri = data.getData();
                        //修改完成
                        userCardFile = cropImg(uri);
                    }
                    break;
                // Records the slot before queueing, so the upload listener can place the result
                // even if fileIndex changes while the upload runs.
                case PHOTO_REQUEST_CROP:
                    //图片裁剪返回
                    if (userCardFile != null) {
                        uploadSlots.put(userCardFile, fileIndex);
                        UploadManager.getInstance().add(userCardFile);
                    }
            }
        }
    }


    /**
     * Starts the system crop action on the picked image with the current slot's size and has it
     * write into a fresh file instead of returning data in the result. The file is returned at
     * once, before cropping has finished.
     */
    protected File cropImg(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", scopX);
        intent.putExtra("aspectY", scopY);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", scopX);
        intent.putExtra("outputY", scopY);
        intent.putExtra("scale", true);
        File file = getFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_REQUEST_CROP);
        return file;
    }

    /**
     * 获得文件路径
     *
     * @return
     */
    private File getFile() {
        // Builds a per-slot file in the userCard folder under the app root, creating the folder
        // when missing; the name joins a second-resolution timestamp and the slot, so slot 3 ends
        // in "_index_3.png".
        SimpleDateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        File dir = new File(Application.getInstance().getRootFile(), "userCard");
        if (!dir.exists()) dir.mkdirs();
        String endMark = "_index_" + fileIndex;
        File file = new File(dir, "image_" + df.format(System.currentTimeMillis()) + endMark + ".png");
        return file;
    }

    /**
     * Shows the gender wheel over the root view; picking position 0 shows 男性 and stores sex "1".
     */
    public void alterGenderPopupWidow() {
        PickerUtil.alertBottomWheelOption(getBinding().getRoot(), getApplicationContext(), "请选择性别", list, new PickerUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int postion) {
                getBinding().genderValue.setText(list.get(postion));
                param.put("sex", String.valueOf(postion + 1));
            }
        });
    }

    /**
     * Offers ages 10 to 150 as 141 strings; position 0 is age 10, so the chosen text is stored as
     * is and shown with 岁 appended.
     */
    public void alterAgePopupWidow() {
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 10; i <= 150; i++) {
            list.add("" + i);
        }
        PickerUtil.alertBottomWheelOption(getBinding().getRoot(), getApplicationContext(), "请选择年龄", list, new PickerUtil.OnWheelViewClick() {
            @Override
            public void onClick(View view, int postion) {
                getBinding().ageValue.setText(list.get(postion) + "岁");
                param.put("age", list.get(postion));
            }
        });
    }

    /**
     * Fetches the current user's card on the io scheduler and delivers it on the main thread after
     * the two flatMap steps unwrap the response. Errors show their message and are passed to
     * onFail as the Error itself, or as null when they are of another type.
     */
    public void getUserCardData(final SimpleCallback<UserCard> callback) {
        ApiService.Creator.get().getUserCard(User.getCurrent().getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes<UserCard>())
                .subscribe(new Subscriber<UserCard>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                            showError(e.getMessage());
                            callback.onFail(e instanceof Error ? (Error) e : null);
                        } else {
                            showError("发生未知错误");
                        }
                    }

                    @Override
                    public void onNext(UserCard o) {
                        if (callback != null) {
                            callback.onSuccess(o);
                        }
                    }
                });
    }


    /**
     * Places each returned picture in the slot named by its order string, so order "2" goes to the
     * third view; orders must lie in 0 to 6.
     */
    private void setImagesBg(List<UserCard.ImgBean> img) {
        if (!img.isEmpty()) {
            for (UserCard.ImgBean bean: img) {
                spView[Integer.parseInt(bean.getOrder())].setImageURI(Uri.parse(bean.getUrl()));
            }
        }
    }

    /**
     * Nothing is sent unless checkBeforeSub passes, which guarantees that all seven slot strings
     * exist.
     */
    private void submitUserCard() {
        if (checkBeforeSub()) {
            imgOssList = new ArrayList<>(Arrays.asList(imgOssList2));
            LogUtils.e(imgOssList.toString());
            param.put("title", getBinding().userCardTitle.getText().toString());
            // Slot strings are sent in the list's text form, in slot order, such as
            // [{"oss_id":55,"order":0}, {"oss_id":56,"order":1}, ...].
            param.put("oss_id", imgOssList.toString());
            ApiService.Creator.get().submitUserCard(param).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new FlatMapResponse())
                    .flatMap(new FlatMapVoid())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e != null) {
                                e.printStackTrace();
                                showError(e.getMessage());
                            } else {
                                showError("发生未知错误");
                            }
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // Code 200 locks the form the same way a loaded card does; 1013 and
                            // 1012 only show their messages, and any other code reports failure.
                            if (integer == 200) {
                                showError("添加成功");
                                getBinding().title.setText("我的资料卡");
                                getBinding().btEdit.setVisibility(View.GONE);
                                getBinding().setEditAble(false);
                            } else if (integer == 1013) {
                                showError("已经生成资料卡");
                            } else if (integer == 1012)
                            {
                                showError("编辑你的资料卡吧");
                            }
                            else {
                                showError("添加失败");
                            }
                        }
                    });
        }
    }

    private boolean checkBeforeSub() {
        // Every field check runs even after one fails, and the image loop stops at the first empty
        // slot; a single Snackbar covers all the gaps.
        resu = true;
        if (TextUtils.isEmpty(getBinding().userCardTitle.getText())) {
            resu = false;
        }
        if (TextUtils.isEmpty(getBinding().nickValue.getText())) {
            resu = false;
        }
        if (TextUtils.isEmpty(getBinding().ageValue.getText())) {
            resu = false;
        }
        if (TextUtils.isEmpty(getBinding().genderValue.getText())) {
            resu = false;
        }
        if (TextUtils.isEmpty(getBinding().bwhValue.getText())) {
            resu = false;
        }
        for (int i = 0; i < 7; i++) {
            if (TextUtils.isEmpty(imgOssList2[i])) {
                resu = false;
                break;
            }
        }
        if (!resu) {
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar.make(getBinding().ageValue, "请填写全部信息", 0).show();
        }
        return resu;
    }

    /**
     * Asks for confirmation because a submitted card can no longer be edited here; only the
     * positive button submits.
     */
    private void showNormalDialog() {
        /* @setTitle 设置对话框标题
         * @setMessage 设置对话框消息提示
         */
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(UserCardActivity.this);
        normalDialog.setTitle("操作提示");
        normalDialog.setMessage("修改后再无法编辑,是否创建资料卡?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitUserCard(); //执行任务
                    }
                });
        // The close button has an empty listener, so it only dismisses the dialog.
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }
}
