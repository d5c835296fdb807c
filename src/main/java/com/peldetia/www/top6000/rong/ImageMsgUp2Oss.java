package com.peldetia.www.top6000.rong;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.User;

import java.util.UUID;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import lib.http.client.util.HttpClient;
import lib.http.client.util.OssUploader;

/**
 * 聊天图片上传到 OSS（可同步到作品），进度和结果报给融云的上传监听
 */
public class ImageMsgUp2Oss {
    final Message message;
    final RongIMClient.UploadImageStatusListener listener;
    final boolean needSync;
    final String ossFolder;
    final String ossFile;
    private final OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCallback = new ImageMsgUp2Oss$2(this);

    public ImageMsgUp2Oss(Message message, RongIMClient.UploadImageStatusListener listener, boolean needSync) {
        this.message = message;
        this.listener = listener;
        this.needSync = needSync;
        this.ossFolder = "u" + User.getId();
        this.ossFile = UUID.randomUUID().toString() + ".jpg";
    }

    OSSCompletedCallback<PutObjectRequest, PutObjectResult> getOssCallback() {
        return ossCallback;
    }

    /**
     * 先取上传凭证，再上传
     */
    public void upload() {
        OssUploader.setCallback(ossCallback, new ImageMsgUp2Oss$3(this));
        HttpClient.post().url(ApiUrls.BASE_URL + "/MobileAppv1/oss_token")
                .addParam("access_token", User.getToken()).addParam("client_id", User.getClient())
                .build().execute(new ImageMsgUp2Oss$1(this));
    }
}
