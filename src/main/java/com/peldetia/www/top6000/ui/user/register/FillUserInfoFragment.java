/*
 * Collects a regular user's registration details: the same image pick, crop and upload flow as the
 * model form, with fewer required fields. onActivityResult crops a picked image, hands the cropped
 * file to UploadManager, and records it as background or avatar. The upload listener keeps each
 * image's state in an int field, stores the returned ids via put, and the sure handler checks
 * those states before validating inputs. Only nick, contact number and sex are required before
 * commit is called. Address, WeChat, QQ and introduction are added only when filled in.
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
import com.peldetia.www.top6000.databinding.FragmentFillUserInfoBinding;
import com.peldetia.www.top6000.oss.OnUploadListener;
import com.peldetia.www.top6000.oss.UploadManager;
import com.peldetia.www.top6000.util.AddressPicker;

import java.io.File;

import org.wb.frame.util.LogUtils;
import org.wb.frame.util.ToastUtils;

/**
 * getBinding() returns the generated binding for the user-info layout, which supplies every view
 * referenced here.
 */
public class FillUserInfoFragment extends FillInfoFragment<FragmentFillUserInfoBinding> {

    /**
     * The bundle is empty and is not read anywhere in this class.
     */
    public static FillUserInfoFragment newInstance() {
        
        Bundle args = new Bundle();
        
        FillUserInfoFragment fragment = new FillUserInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_fill_user_info;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The matching unregister in onDestroyView keeps this listener from staying attached to
        // the singleton after the binding is gone.
        UploadManager.getInstance().register(uploadListener);
        getBinding().background.setOnClickListener(clickListener);
        getBinding().avatar.setOnClickListener(clickListener);
        getBinding().address.setOnClickListener(clickListener);
        getBinding().sure.setOnClickListener(clickListener);
        picker = new AddressPicker(getContext(), optionsSelectListener);
        // It is set once when the view is created, so it is already stored when commit runs.
        put("type", "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UploadManager.getInstance().unregister(uploadListener);
    }

    OptionsPickerView.OnOptionsSelectListener optionsSelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // Wheel indices are converted to text here, and that text is what the sure handler may
            // submit as address.
            getBinding().address.setText(picker.getAddress(options1, option2, options3));
        }
    };

    AddressPicker picker;
    /**
     * Callbacks arrive for any file the shared manager uploads, so each one is matched with equals
     * against the two current files, and others fall through untouched.
     */
    OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onProgress(File file, long progress, long total) {
            if(file.equals(background)) {
                // This gives an integer percent computed in long arithmetic: 300 of 1200 bytes
                // gives 300*100/1200 = 25.
                backgroundProgress = (int) (progress * 100 / total);
            }else if(file.equals(avatar)){
                avatarProgress = (int) (progress*100/total);
            }
        }

        @Override
        public void onSuccess(File file, long id) {
            if(file.equals(background)){
                // Success is stored as 101 so it differs from a running upload that has reached
                // 100.
                backgroundProgress = 101;
                put("cover_id", String.valueOf(id));
                ToastUtils.showMessage("封面上传完成");
            }else if(file.equals(avatar)){
                avatarProgress = 101;
                put("oss_id", String.valueOf(id));
                ToastUtils.showMessage("头像上传完成");
            }
        }

        @Override
        public void onFailure(File file, org.wb.frame.config.Error error) {
            LogUtils.e(file.getName()+" error:"+error.getCode());
            if(file.equals(background)){
                // A failed background leaves -1, which the sure handler does not block on. A
                // failed avatar at -1 does block submission.
                backgroundProgress = -1;
                showError("封面上传失败");
            }else if(file.equals(avatar)){
                avatarProgress = -1;
                showError("头像上传失败");
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.background:
                    getPic(1000);
                    break;
                case R.id.avatar:
                    getPic(1001);
                    break;
                case R.id.address:
                    picker.show();
                    break;
                // Image states are checked before any text. Each failure shows an error and breaks
                // out, leaving earlier put values in place.
                case R.id.sure:
                    if(avatar == null){
                        showError("请选择头像");
                        break;
                    }
                    if(avatarProgress < 0){
                        showError("头像上传失败，请重新选择");
                        break;
                    }
                    // An empty oss_id means the current avatar has not finished uploading, since
                    // choosing a new one clears it.
                    if(TextUtils.isEmpty(get("oss_id"))){
                        showError("头像正在上传中，请稍等");
                        break;
                    }
                    // Only values 1 to 100 count as uploading, so a background that was never
                    // picked (0) does not hold up submission.
                    if(backgroundProgress < 101 && backgroundProgress > 0){
                        showError("封面正在上传中，请稍等");
                        break;
                    }
                    String nick = getBinding().nick.getText().toString().trim();
                    if(TextUtils.isEmpty(nick)){
                        showError("请输入您的昵称");
                        showKeyBoard(getBinding().nick);
                        break;
                    }
                    put("nick", nick);
                    String phone = getBinding().phone.getText().toString().trim();
                    if(TextUtils.isEmpty(phone)){
                        showError("请输入您的联系方式");
                        showKeyBoard(getBinding().phone);
                        break;
                    }
                    put("tel", phone);
                    // With neither box checked, sex stays 0 and is rejected. With both checked,
                    // the later woman test sets 2.
                    int sex = 0;
                    if(getBinding().man.isChecked()){
                        sex = 1;
                    }
                    if(getBinding().woman.isChecked()){
                        sex = 2;
                    }
                    if(sex == 0){
                        showError("请选择您的性别");
                        break;
                    }
                    put("sex", String.valueOf(sex));
                    // Optional fields are stored only when non-empty after trimming.
                    String address = getBinding().address.getText().toString().trim();
                    if(!TextUtils.isEmpty(address)){
                        put("address", address);
                    }
                    String weChat = getBinding().weChat.getText().toString().trim();
                    if(!TextUtils.isEmpty(weChat)){
                        put("weixin", weChat);
                    }
                    String qq = getBinding().qq.getText().toString().trim();
                    if(!TextUtils.isEmpty(qq)){
                        put("qq", qq);
                    }
                    String introduction = getBinding().introduction.getText().toString().trim();
                    if(!TextUtils.isEmpty(introduction)){
                        put("legend", introduction);
                    }
                    commit();
                    break;
            }
        }
    };

    /**
     * These hold the cropped files in use, with progress encoded as 0 idle, 1 to 100 percent, 101
     * done, -1 failed.
     */
    File background;
    int backgroundProgress;
    File avatar;
    int avatarProgress;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                if (data != null) {
                    // The background is cropped at 5:4 and returns under 2001. crop keeps the
                    // returned file for the second round.
                    crop = cropImg(data.getData(), 5, 4, 2001);
                }
            } else if (requestCode == 1001) {
                if (data != null) {
                    // The avatar is cropped square and returns under 2002.
                    crop = cropImg(data.getData(), 1, 1, 2002);
                }
            } else if (requestCode == 2001) {
                if (data != null) {
                    // The crop file is moved into background and crop is cleared, so a repeated
                    // result cannot attach the same file again.
                    background = crop;
                    crop = null;
                    getBinding().background.setImageURI(Uri.fromFile(background));
                    UploadManager.getInstance().add(background);
                }
            } else if (requestCode == 2002) {
                if(data != null) {
                    avatar = crop;
                    crop = null;
                    // Clearing progress and oss_id together forces the sure handler to wait for
                    // this file's own upload id.
                    avatarProgress = 0;
                    put("oss_id", "");
                    getBinding().avatar.setImageURI(Uri.fromFile(avatar));
                    // Upload begins right away, and state changes come back through
                    // uploadListener.
                    UploadManager.getInstance().add(avatar);
                }
            }
        }
    }
}
