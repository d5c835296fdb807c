/*
 * Collects a cameraman's registration profile and submits it through commit of the parent form
 * fragment. Tapping the cover or avatar opens the gallery via getPic. onActivityResult sends the
 * picked image to cropImg, and when the crop returns it keeps the cropped file, previews it and
 * queues it with UploadManager. uploadListener matches each callback to the current background or
 * avatar file by equality, tracks progress in backgroundProgress and avatarProgress, and stores
 * the returned ids as cover_id and oss_id. The sure button checks the avatar and cover upload
 * states and then the text fields in order before committing.
 */
package com.peldetia.www.top6000.ui.user.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentFillCameramanInfoBinding;
import com.peldetia.www.top6000.oss.OnUploadListener;
import com.peldetia.www.top6000.oss.UploadManager;
import com.peldetia.www.top6000.util.AddressPicker;

import java.io.File;

import org.wb.frame.util.LogUtils;
import org.wb.frame.util.ToastUtils;

public class FillCameramanInfoFragment extends FillInfoFragment<FragmentFillCameramanInfoBinding> {
    public static FillCameramanInfoFragment newInstance() {
        Bundle args = new Bundle();
        FillCameramanInfoFragment fragment = new FillCameramanInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so upload callbacks only arrive while
        // the view exists.
        UploadManager.getInstance().register(uploadListener);
        getBinding().background.setOnClickListener(clickListener);
        getBinding().avatar.setOnClickListener(clickListener);
        getBinding().address.setOnClickListener(clickListener);
        getBinding().sure.setOnClickListener(clickListener);
        picker = new AddressPicker(getContext(), optionsSelectListener);
        // Fixed type value sent with every commit from this form.
        put("type", "1");
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_fill_cameraman_info;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UploadManager.getInstance().unregister(uploadListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Gallery results (1000 cover, 1001 avatar) start a crop whose own request code (2001,
            // 2002) picks the branch that later receives the cropped file; the cover is cropped
            // 5:4 and the avatar 1:1.
            if (requestCode == 1000) {
                if (data != null) crop = cropImg(data.getData(), 5, 4, 2001);
            } else if (requestCode == 1001) {
                if (data != null) crop = cropImg(data.getData(), 1, 1, 2002);
            } else if (requestCode == 2001) {
                if (data != null) {
                    // crop is cleared once handed over, so a later crop result cannot reuse the
                    // same file.
                    background = crop;
                    crop = null;
                    getBinding().background.setImageURI(Uri.fromFile(background));
                    UploadManager.getInstance().add(background);
                }
            } else if (requestCode == 2002) {
                if (data != null) {
                    avatar = crop;
                    crop = null;
                    // A new avatar restarts progress and empties oss_id, so sure keeps reporting
                    // the upload as in progress until this file's id arrives.
                    avatarProgress = 0;
                    put("oss_id", "");
                    getBinding().avatar.setImageURI(Uri.fromFile(avatar));
                    UploadManager.getInstance().add(avatar);
                }
            }
        }
    }

    AddressPicker picker;
    File background, avatar;
    /**
     * Progress runs 0 to 100 while uploading, 101 after success and -1 after failure.
     */
    int backgroundProgress, avatarProgress;

    OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            getBinding().address.setText(picker.getAddress(options1, option2, options3));
        }
    };

    OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onProgress(File file, long currentSize, long totalSize) {
            // Only the files currently held in background and avatar are tracked; callbacks for an
            // earlier, replaced file match neither and are ignored.
            if (file.equals(background)) {
                // Percentage from bytes, e.g. 512 of 2048 bytes gives 100 * 512 / 2048 = 25;
                // multiplying first keeps integer division from truncating to 0.
                backgroundProgress = (int) (100 * currentSize / totalSize);
            } else if (file.equals(avatar)) {
                avatarProgress = (int) (100 * currentSize / totalSize);
            }
        }

        @Override
        public void onSuccess(File file, long id) {
            if (file.equals(background)) {
                // 101 lies above any percentage, so success is told apart from a transfer that has
                // merely reached 100.
                backgroundProgress = 101;
                put("cover_id", String.valueOf(id));
                ToastUtils.showMessage("封面上传完成");
            } else if (file.equals(avatar)) {
                avatarProgress = 101;
                put("oss_id", String.valueOf(id));
                ToastUtils.showMessage("头像上传完成");
            }
        }

        @Override
        public void onFailure(File file, org.wb.frame.config.Error error) {
            LogUtils.e(file.getName() + " error:" + error.getCode());
            if (file.equals(background)) {
                backgroundProgress = -1;
                showError("封面上传失败");
            } else if (file.equals(avatar)) {
                avatarProgress = -1;
                showError("头像上传失败");
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.avatar:
                    getPic(1001);
                    break;
                case R.id.address:
                    picker.show();
                    break;
                case R.id.background:
                    getPic(1000);
                    break;
                case R.id.sure:
                    // Checks run in a fixed order and stop at the first problem, showing one error
                    // per tap.
                    if (avatar == null) {
                        showError("请选择头像");
                    } else if (avatarProgress < 0) {
                        showError("头像上传失败，请重新选择");
                    } else if (TextUtils.isEmpty(get("oss_id"))) {
                        showError("头像正在上传中，请稍等");
                    } else if (backgroundProgress < 101 && backgroundProgress > 0) {
                        showError("封面正在上传中，请稍等");
                    } else {
                        String nick = getBinding().nick.getText().toString().trim();
                        if (TextUtils.isEmpty(nick)) {
                            showError("请输入您的昵称");
                            // Each missing required field moves focus and the keyboard to that
                            // field.
                            showKeyBoard(getBinding().nick);
                        } else {
                            put("nick", nick);
                            String name = getBinding().name.getText().toString().trim();
                            if (TextUtils.isEmpty(name)) {
                                showError("请输入您的姓名");
                                showKeyBoard(getBinding().name);
                            } else {
                                put("name", name);
                                String age = getBinding().age.getText().toString().trim();
                                if (TextUtils.isEmpty(age)) {
                                    showError("请输入您的年龄");
                                    showKeyBoard(getBinding().age);
                                } else {
                                    put("age", age);
                                    String phone = getBinding().phone.getText().toString().trim();
                                    if (TextUtils.isEmpty(phone)) {
                                        showError("请输入您的联系方式");
                                        showKeyBoard(getBinding().phone);
                                    } else {
                                        put("tel", phone);
                                        // 0 means no choice; if both buttons were checked, the
                                        // woman branch runs second and sets 2.
                                        int sex = 0;
                                        if (getBinding().man.isChecked()) {
                                            sex = 1;
                                        }
                                        if (getBinding().woman.isChecked()) {
                                            sex = 2;
                                        }
                                        if (sex == 0) {
                                            showError("请选择您的性别");
                                        } else {
                                            put("sex", String.valueOf(sex));
                                            String address = getBinding().address.getText().toString().trim();
                                            // Optional fields are sent only when filled in; a
                                            // blank one adds no key to the request.
                                            if (!TextUtils.isEmpty(address)) put("address", address);
                                            String weChat = getBinding().weChat.getText().toString().trim();
                                            if (!TextUtils.isEmpty(weChat)) put("weixin", weChat);
                                            String qq = getBinding().qq.getText().toString().trim();
                                            if (!TextUtils.isEmpty(qq)) put("qq", qq);
                                            String introduction = getBinding().introduction.getText().toString().trim();
                                            if (!TextUtils.isEmpty(introduction)) put("legend", introduction);
                                            commit();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };
}
