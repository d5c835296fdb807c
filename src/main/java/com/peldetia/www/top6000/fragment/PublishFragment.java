/*
 * Screen for publishing a photo with a title, content text, keyword tags and a type chosen from a
 * list loaded from the server. The user picks an image from the gallery or takes one with the
 * camera, picks a type, and presses the activity's progress view to hand everything to
 * UpImageService. The service reports back through local broadcasts with action "Up", which the
 * static Receiver turns into button text and a form reset. Views and the chosen image path sit in
 * static fields so that Receiver, which has no fragment reference, can reach them.
 */
package com.peldetia.www.top6000.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lib.http.client.util.HttpClient;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.activitiy.HomeActivity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.TypeImagesBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.TypeImagesCallback;
import com.peldetia.www.top6000.service.UpImageService;
import com.peldetia.www.top6000.view.TagView;

import in.srain.cube.views.ptr.ui.BaseFragment;

import java.util.LinkedList;
import java.util.List;

import org.wb.imageloader.ImageLoader;
import org.wb.imageloader.utils.StorageUtil;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

public class PublishFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Path of the file the camera is asked to write to, set by createImageFile while building the
     * picker and used as the image path when the result carries no content uri.
     */
    private String tempImagePath;
    private View rootView;
    TagView tagView;
    /**
     * Index into typeList and typeNames; it starts at 0, so the first type is used if the user
     * never opens the type dialog.
     */
    int typeIndex;
    String[] typeNames;
    /**
     * Static so the static Receiver can reach these views and the image path; they point at the
     * views of the fragment whose initViews ran most recently.
     */
    static Button typeButton;
    private static ImageView pictureView;
    private static TextView publishButton;
    private static EditText titleEdit;
    private static EditText contentEdit;
    private static String imagePath;
    List<TypeImagesBean> typeList;
    private List<String> tags = new LinkedList<>();
    /**
     * One receiver per fragment, registered on each publish press and unregistered in onDestroy.
     */
    private Receiver receiver = new Receiver();

    public static PublishFragment newInstance() {
        Bundle bundle = new Bundle();
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned as is, so initViews and loadTypes run only on the first call
        // for this instance.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initViews(rootView);
        loadTypes();

        return rootView;
    }

    public void initViews(View v) {

        titleEdit = (EditText) v.findViewById(R.id.editTextTitle);
        contentEdit = (EditText) v.findViewById(R.id.add_content);
        tagView = (TagView) v.findViewById(R.id.photo_tag);

        // The TagView is given this fragment's tags list; the list is what addTag and removeView
        // work on.
        tagView.setTags(tags);
        tagView.setAddButtonText("+关键词");
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(View v) {
                switch (v.getId()) {
                    // A tag view with id -2 opens a dialog asking for a new keyword; any other tag
                    // view is removed when clicked.
                    case -2:
                        final EditText text = new EditText(getActivity());
                        new AlertDialog.Builder(getActivity())
                                .setTitle("请输入关键字")
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setView(text)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String tag = text.getText().toString();
                                        // Empty input is ignored, so no blank tag is ever added.
                                        if (!TextUtils.isEmpty(tag)) {
                                            tagView.addTag(tag);
                                        }
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .show();
                        break;
                    default:
                        tagView.removeView(v);
                        break;
                }
            }
        });
        typeButton = (Button) v.findViewById(R.id.buttonTypes);
        pictureView = (ImageView) v.findViewById(R.id.uploadPicture);
        // The publish control belongs to the host activity, so this fragment only works inside
        // HomeActivity.
        publishButton = ((HomeActivity) getActivity()).getProgressView();

        typeButton.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        publishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.progress:
                // The button is disabled before the upload starts; upload re-enables it on a
                // failed check, and Receiver re-enables it on SUCCESS or FAIL.
                publishButton.setClickable(false);
                upload();
                registerReceiver();
                break;
            case R.id.uploadPicture:
                pickImage();
                break;
            case R.id.buttonTypes:
                // The names array is built once from typeList and cached; if types have not loaded
                // yet the click does nothing.
                if (typeNames == null) {
                    if (typeList == null || typeList.isEmpty()) {
                        return;
                    }
                    typeNames = new String[typeList.size()];

                    for (int i = 0; i < typeList.size(); i++) {
                        Logger.debug(typeList.get(i).getId().toString());
                        typeNames[i] = typeList.get(i).getName().toString();
                    }
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle("请选择类型")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setSingleChoiceItems(typeNames, typeIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing a type updates the button label and typeIndex, which
                                // upload later uses to pick the type id.
                                typeButton.setText(typeNames[which]);
                                typeIndex = which;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    private void registerReceiver() {
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(receiver, new IntentFilter("Up"));
    }

    private void upload() {
        // Both checks must pass before any upload starts; each failure shows a toast and makes the
        // publish button clickable again.
        if (imagePath == null) {
            ToastUtil.show(getActivity(), "请选择图片");
            publishButton.setClickable(true);
            return;
        }
        if (typeList == null || typeList.isEmpty()) {
            ToastUtil.show(getActivity(), "请选择类型");
            publishButton.setClickable(true);
            return;
        }
        publishButton.setText("上传中");
        //图片标题
        String title = titleEdit.getText().toString().trim();
        //图片内容
        String content = contentEdit.getText().toString().trim();
        //照片标签
        String go_tag = tagView.toString();
        // Uses typeIndex against typeList, so the type sent is the one last picked in the dialog,
        // or the first type by default.
        String type_id = typeList.get(typeIndex).getId().toString();
        String group_id = "";

        // The work is done by UpImageService; this fragment only hears back through the "Up"
        // broadcasts registered in onClick.
        UpImageService.startUpload(getActivity(), imagePath, title, content, go_tag, type_id, group_id);
    }

    private void pickImage() {

        // Builds a chooser over gallery apps for JPEG images and adds the camera as an extra
        // choice when a camera app exists.
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT, null);
        getAlbum.setType("image/jpeg");

        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_TITLE, "从下面程序中选择图片");
        chooser.putExtra(Intent.EXTRA_INTENT, getAlbum);

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera intent gets an output uri from a new MediaStore row whose DATA column is the
        // path from createImageFile, so a photo taken lands at tempImagePath.
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            ContentValues values = new ContentValues(2);

            values.put(MediaStore.Images.Media.DATA, createImageFile());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values));
        }
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Intent[]{captureIntent});

        // The request code 1 is not checked in onActivityResult; every OK result is treated as a
        // picked image.
        startActivityForResult(chooser, 1);
    }

    /**
     * handle photo picker result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // With no result intent the camera is assumed to have written to the output path, so
            // tempImagePath becomes the image to upload.
            if (data == null) {
                imagePath = tempImagePath;
                ImageLoader.displayImage(pictureView, "file://" + imagePath);
                return;
            }
            Uri curImageUri = data.getData();

            // A result without a uri is again treated as a camera shot: the thumbnail bitmap in
            // the "data" extra is shown if present, else the file at tempImagePath is loaded.
            if (curImageUri == null) {
                Bundle extras = data.getExtras();
                Bitmap b = extras != null ? (Bitmap) extras.get("data") : null;

                imagePath = tempImagePath;
                if (b != null) {
                    pictureView.setImageBitmap(b);
                } else {
                    ImageLoader.displayImage(pictureView, "file://" + imagePath);
                }
                return;
            }
            final ContentResolver contentResolver = getActivity().getContentResolver();

            imagePath = getRealPathFromUri(curImageUri);
            ImageLoader.displayImage(pictureView, "file://" + imagePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getRealPathFromUri(Uri curImageUri) {
        String path = null;

        if ("content".equals(curImageUri.getScheme())) {
            String[] projection =
                    {MediaStore.Images.ImageColumns.DATA};
            Cursor cursor =
                    getActivity().managedQuery(curImageUri, projection, null, null, null);

            if (cursor != null) {
                int picIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);

                cursor.moveToFirst();
                path = cursor.getString(picIndex);
            }
        } else {
            path = curImageUri.getPath();
        }
        return path;
    }

    public String createImageFile() {
        // The name is the current time in milliseconds plus ".jpg" inside the directory
        // StorageUtil returns for "Top6000/image/", giving "<dir>/<millis>.jpg"; the path is also
        // kept in tempImagePath for onActivityResult.
        tempImagePath = StorageUtil.getDirectory(getActivity(), "Top6000/image/").getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        Logger.debug(tempImagePath);
        return tempImagePath;
    }

    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the "DATA" extra of "Up" broadcasts: SUCCESS re-enables the button and
            // clears title, content, picture and image path; FAIL re-enables it and shows a
            // failure label; any other value is shown on the button as progress text.
            if (publishButton != null) {
                String status = intent.getStringExtra("DATA");
                switch (status) {
                    case "SUCCESS":
                        publishButton.setClickable(true);
                        publishButton.setText("上传成功");
                        titleEdit.setText("");
                        contentEdit.setText("");
                        pictureView.setImageResource(R.mipmap.compose_pic_add_highlighted);
                        imagePath = null;
                        break;
                    case "FAIL":
                        publishButton.setClickable(true);
                        publishButton.setText("上传失败");
                        break;
                    default:
                        publishButton.setText(status);
                        break;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in registerReceiver so later upload broadcasts no longer
        // reach this fragment.
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(receiver);
    }

    /**
     * Loads the image types asynchronously with the user's token and client id; typeList stays
     * null until a response arrives, and errors leave it null, which makes the type button do
     * nothing and upload refuse to start.
     */
    public void loadTypes() {
        HttpClient.get().url(ApiUrls.TYPE_IMAGES).addParam("access_token", User.getToken()).addParam("client_id", User.getClient())
                .build().execute(new TypeImagesCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<TypeImagesBean> response) {
                typeList = response;
            }
        });
    }
}
