/*
 * Lets the signed-in user view and edit their member profile. onCreate binds the views, fetches
 * the current profile from MEMBER_INFO into the row texts, then wires the clicks. Tapping a row
 * opens a dialog that writes into that row's value text and sets modified. The head icon opens a
 * camera/gallery popup whose picture is shown and handed to UpImageService, while a head URL
 * delivered by a ChangeHead event lands in headUrl. The confirm button posts the row texts plus
 * headUrl to UPDATE_MEMBER_INFO, and on code 0 broadcasts ChangeUserInfo and closes.
 */
package com.peldetia.www.top6000.activitiy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.Members;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ErrorCallback;
import com.peldetia.www.top6000.service.UpImageService;
import com.peldetia.www.top6000.utils.Event;
import com.peldetia.www.top6000.utils.FileUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;
import org.wb.util.PopupHelper;
import org.wb.util.ToastUtil;

import lib.net.http.request.callback.Callback;

/**
 * A single onClick switch dispatches every registered click by view id, so a new clickable row
 * needs both a listener in setClickListeners and a case there.
 */
public class UpdateInformation extends BaseActivity implements View.OnClickListener {
    /**
     * The value views below hold the editable state: submitInfo reads their current text, so
     * whatever a dialog writes into them is what gets sent.
     */
    TextView nickText;
    TextView realNameText;
    TextView genderText;
    TextView contactText;
    TextView introductionStateText;
    EditText introductionContent;

    ImageView headIcon;

    private LinearLayout nickLine;
    private LinearLayout realNameLine;
    private LinearLayout genderLine;
    private LinearLayout numberLine;
    private LinearLayout introductionLine;
    LinearLayout introductionContentLine;
    private Button sureButton;

    /**
     * Options for the single-choice gender dialog; the index the dialog reports is looked up
     * directly in this array.
     */
    String[] genders = new String[]{"男", "女"};
    /**
     * Starts at 0. A tap on the introduction row turns 0 into 1 and hides the content line, or
     * turns 1 into 0 and shows it, so the first tap hides it.
     */
    private int introductionToggle;

    /**
     * Created lazily on the first showPicPopup call and reused afterwards.
     */
    PopupHelper popupWindow;
    /**
     * Set by takePicture before the camera starts, because the 1001 result branch reads the file
     * from here; the gallery branch also overwrites it.
     */
    private String picturePath;
    /**
     * Set by a confirmed text dialog, a gender pick or a non-empty ChangeHead event, and never
     * cleared in this class; it gates submission in the confirm case.
     */
    boolean modified = false;
    /**
     * Introduction text as loaded from the server; the confirm case compares the edit box against
     * it to detect an introduction-only change.
     */
    String originalContent = "";
    /**
     * Set to true when a text dialog is built and not reset in this class; the dialog's show
     * listener reads it to decide whether to toggle the soft keyboard.
     */
    boolean showKeyboard = false;
    /**
     * Stays null until a ChangeHead event carries a non-empty URL; sent as the img parameter on
     * submit.
     */
    private String headUrl;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, UpdateInformation.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateinfor_phone);
        // Registering here pairs with the unregister in onDestroy and lets onEventMainThread
        // receive ChangeHead events while the screen exists.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title)).setText("修改个人信息");
        findViewById(R.id.back).setVisibility(View.VISIBLE);

        // Order matters: the views must be bound before loadUserInfo's callback writes into them,
        // and setClickListeners needs the bound layouts.
        bindViews();
        loadUserInfo();
        setClickListeners();
    }


    /**
     * EventBus delivers ChangeHead posts to this method on the main thread, so UI fields can be
     * touched. An empty URL is ignored and leaves modified unchanged.
     */
    public void onEventMainThread(Event.ChangeHead event) {
        String url = event.getHead_url();
        if (!TextUtils.isEmpty(url)) {
            headUrl = url;
            modified = true;
            Logger.debug(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from holding and calling into a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void bindViews() {
        headIcon = (ImageView) findViewById(R.id.icon_change);
        nickText = (TextView) findViewById(R.id.nick_value_change);
        realNameText = (TextView) findViewById(R.id.realname_value_change);
        genderText = (TextView) findViewById(R.id.gender_value_change);
        contactText = (TextView) findViewById(R.id.contact_value_change);
        introductionStateText = (TextView) findViewById(R.id.introduction_state);
        introductionContent = (EditText) findViewById(R.id.introduction_content);

        nickLine = (LinearLayout) findViewById(R.id.nick_line);
        realNameLine = (LinearLayout) findViewById(R.id.real_name_line);
        genderLine = (LinearLayout) findViewById(R.id.gender_line);
        numberLine = (LinearLayout) findViewById(R.id.number_line);
        introductionLine = (LinearLayout) findViewById(R.id.introduction_line);
        introductionContentLine = (LinearLayout) findViewById(R.id.introduction_content_line);
        sureButton = (Button) findViewById(R.id.sure);
    }

    private void setClickListeners() {
        nickLine.setOnClickListener(this);
        realNameLine.setOnClickListener(this);
        genderLine.setOnClickListener(this);
        numberLine.setOnClickListener(this);
        introductionLine.setOnClickListener(this);
        headIcon.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.icon_change:
                showPicPopup();
                break;
            case R.id.nick_line:
                showEditDialog("编写昵称", v, "nick_value_change");
                break;
            case R.id.real_name_line:
                showEditDialog("输入姓名", v, "realname_value_change");
                break;
            case R.id.gender_line:
                showEditDialog("选择性别", v, "gender_value_change");
                break;
            case R.id.number_line:
                showEditDialog("填写手机号", v, "contact_value_change");
                break;
            case R.id.introduction_line:
                if (introductionToggle == 1) {
                    introductionToggle = 0;
                    introductionContentLine.setVisibility(View.VISIBLE);
                } else {
                    introductionToggle = 1;
                    introductionContentLine.setVisibility(View.GONE);
                }
                break;
            case R.id.sure:
                // Submission goes ahead if anything was modified or the introduction differs from
                // originalContent. Otherwise it stops with one of two toasts: a prompt when the
                // introduction is empty, or a nothing-changed note. Example: loaded intro "abc"
                // left untouched and no other edits gives the second toast and returns.
                if (!modified) {
                    if (introductionContent.getText().toString().equals(originalContent)) {
                        if (TextUtils.isEmpty(introductionContent.getText())) {
                            Toast.makeText(this, "介绍一下自己吧!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "您还没有修改任何信息!", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                }
                submitInfo();
                break;
            case R.id.make_pic:
                takePicture();
                popupWindow.dismiss();
                break;
            case R.id.get_pic:
                // The gallery is asked for an openable JPEG with request code 1000; the pick is
                // handled by the non-1001 branch of onActivityResult.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                startActivityForResult(intent, 1000);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private void showPicPopup() {
        // The popup root's own click handler dismisses it, so a tap outside the option buttons
        // closes the popup.
        if (popupWindow == null) {
            View view = View.inflate(this, R.layout.pop_check_pic, null);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupHelper(view);
        }
        // Anchors the popup on the window's content view so it sits over the whole screen.
        popupWindow.showAt(getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled camera or gallery returns silently.
        if (resultCode == Activity.RESULT_OK) {
            // Camera result: the image was written to the file chosen in takePicture, so the
            // returned intent is not read and picturePath is used directly.
            if (requestCode == 1001) {
                try {
                    ImageLoader.display(headIcon, "file://" + picturePath);
                    UpImageService.startUpload(this, picturePath, "", "", "", "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other request code is treated as a gallery pick: the content Uri is resolved
                // to a file path, and the file is only displayed and uploaded if it exists on
                // disk.
                if (data != null) {
                    picturePath = FileUtils.getPath(this, data.getData());
                    if (!new File(picturePath).exists()) {
                        ToastUtil.show(this, "图片错误，请重新选择");
                    } else {
                        ImageLoader.display(headIcon, "file://" + picturePath);
                        UpImageService.startUpload(this, picturePath, "", "", "", "", "");
                    }
                } else {
                    ToastUtil.show(this, "获取图片失败，请重试");
                }
            }
        }
    }

    private void takePicture() {//拍照获取图片
        Logger.debug("dispatchTakePictureIntent");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = null;
        // A timestamp prefix such as JPEG_20240101_120000_ becomes unique because createTempFile
        // appends its own random digits before the .jpg suffix.
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures directory is created if missing, because createTempFile needs an
        // existing directory.
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        try {
            file = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        // file stays null when createTempFile threw, and then the camera is never launched.
        if (file == null) {
            return;
        }
        // The path is stored before launch because, with EXTRA_OUTPUT set, the 1001 branch finds
        // the image only through this field.
        picturePath = file.getAbsolutePath();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        takePictureIntent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // A SecurityException is only logged; picturePath still names the temp file that was
            // just created.
            startActivityForResult(takePictureIntent, 1001);
        } catch (SecurityException e) {
            Log.e("TakingPicturesActivity", "REQUEST_CAMERA SecurityException!!!");
        }
    }

    /**
     * The view must be a LinearLayout whose child at index 1 is the value TextView, which seeds
     * the edit box and receives the result. The tag picks between the gender list and a text
     * editor.
     */
    public void showEditDialog(String title, View view, final String tag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title);
        final TextView valueText = (TextView) ((LinearLayout) view).getChildAt(1);
        final EditText editText = new EditText(this);
        editText.setText(valueText.getText());
        final InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(this.INPUT_METHOD_SERVICE);
        if (tag.equals("gender_value_change")) {
            // The gender list always preselects index 0, whatever the current text. Each tap
            // writes straight into genderText and sets modified, and no buttons are added.
            builder.setSingleChoiceItems(genders, 0,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            genderText.setText(genders[which]);
                            modified = true;
                        }
                    });

        } else {
            showKeyboard = true;
            // Length limits by tag: phone uses phone input capped at 11 characters, nickname 16,
            // real name 11, and any other tag is left uncapped.
            if (tag.equals("contact_value_change")) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                builder.setView(editText);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                if (tag.equals("nick_value_change")) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                } else if (tag.equals("realname_value_change")) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                }
                builder.setView(editText);
            }

            // Confirming copies the text even when it is unchanged, so modified becomes true
            // anyway, then hides the keyboard.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String str = editText.getText().toString();
                    valueText.setText(str);
                    modified = true;
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                    });
        }
        AlertDialog alertDialog = builder.create();
        // Once the dialog is visible, the keyboard is toggled open if showKeyboard is set.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (showKeyboard) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }); // 对话框显示的监听事件
        alertDialog.show();
    }


    /**
     * Posts the stored credentials to MEMBER_INFO. parseNetworkResponse pulls the "data" field out
     * of the JSON body and decodes it with Gson into Members before onResponse receives it.
     */
    private void loadUserInfo() {
        Logger.debug(User.getInstance().toString());
        lib.http.client.util.HttpClient.post().url(ApiUrls.MEMBER_INFO)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("user_id", User.getInstance().getUser_id())
                .build()//基本请求
                .execute(new Callback<Members>() {
                    @Override
                    public Members parseNetworkResponse(Response response) throws Exception {
                        JSONObject json = new JSONObject(response.body().string());
                        Logger.debug(json.getString("data"));
                        return new Gson().fromJson(json.getString("data"), Members.class);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onResponse(Members user) {
                        ImageLoader.display(headIcon, user.getImg());
                        nickText.setText(user.getNick());
                        realNameText.setText(user.getName());
                        genderText.setText(user.getFex());
                        contactText.setText(user.getTel());
                        // The introduction first goes into both the state text and the edit box.
                        // When it is non-empty, the state text is cleared and the content line
                        // shown; when it is empty, the content line keeps its layout visibility.
                        introductionStateText.setText(user.getContent());
                        introductionContent.setText(user.getContent());
                        originalContent = user.getContent();
                        if (!TextUtils.isEmpty(user.getContent())) {
                            introductionContentLine.setVisibility(View.VISIBLE);
                            introductionStateText.setText("");
                            introductionContent.setText(user.getContent());
                            originalContent = user.getContent();
                        }

                    }
                });
    }

    /**
     * Every field is read from the views at call time, not from the loaded Members. is_content
     * carries the state text, which is empty after a non-empty introduction was loaded.
     */
    public void submitInfo() {
        lib.http.client.util.HttpClient.post().url(ApiUrls.UPDATE_MEMBER_INFO)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("img", headUrl)
                .addParams("nick", nickText.getText().toString())
                .addParams("sex", genderText.getText().toString())
                .addParams("name", realNameText.getText().toString())
                .addParams("tel", contactText.getText().toString())
                .addParams("is_content", introductionStateText.getText().toString())
                .addParams("content", introductionContent.getText().toString())
                .build()//基本请求
                .execute(new ErrorCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(MyError response) {
                        // Only code 0 counts as success and notifies other screens through
                        // Event.ChangeUserInfo. Any other code shows a failure message.
                        if (response.getCode() == 0) {
                            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new Event.ChangeUserInfo());
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}
