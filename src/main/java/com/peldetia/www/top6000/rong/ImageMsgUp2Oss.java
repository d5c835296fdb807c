/*
 * Sends a chat image message's local picture to OSS in stages and reports each stage to the RongIM
 * upload listener. upload registers the completion and progress callbacks with OssUploader, then
 * asks the server for an OSS token. The token callback starts the OSS put into folder u<user id>
 * under a random .jpg name. On completion the OSS callback body is checked: without sync, the
 * message gets its remote address and success is signalled; with sync, the image is first posted
 * to the works API and SyncPhotoCallback finishes the job. The nested callbacks are static and
 * reach shared state only through their owner field.
 */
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

import android.net.Uri;
import android.util.Log;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.utils.Event;
import com.squareup.okhttp.Request;
import de.greenrobot.event.EventBus;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import lib.http.client.util.callback.StringCallback;
import lib.http.client.util.callback.TokenCallback;
import org.json.JSONException;
import org.json.JSONObject;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

/**
 * 聊天图片上传到 OSS（可同步到作品），进度和结果报给融云的上传监听
 */
public class ImageMsgUp2Oss {
    /**
     * Its content must be an ImageMessage, because the token and completion callbacks cast it
     * without a check.
     */
    final Message message;
    final RongIMClient.UploadImageStatusListener listener;
    /**
     * Fixed at construction. UploadCompletedCallback uses it to decide whether the image also goes
     * to the works API.
     */
    final boolean needSync;
    /**
     * Built from the user id at construction, so a user id of 7 gives folder u7. The folder stays
     * with whoever was signed in then.
     */
    final String ossFolder;
    /**
     * One random name per instance, so every upload through the same instance writes the same
     * object name.
     */
    final String ossFile;
    /**
     * One completion callback per instance, shared by the OSS put and the token error path so both
     * kinds of failure report the same way.
     */
    private final OSSCompletedCallback<PutObjectRequest, PutObjectResult> ossCallback = new UploadCompletedCallback(this);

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
        // The callbacks are handed to OssUploader before the token request, so they are in place
        // when the put starts.
        OssUploader.setCallback(ossCallback, new UploadProgressCallback(this));
        // Sends the stored access token and client id. The answer goes to UploadTokenCallback,
        // which starts the put.
        HttpClient.post().url(ApiUrls.BASE_URL + "/MobileAppv1/oss_token")
                .addParam("access_token", User.getToken()).addParam("client_id", User.getClient())
                .build().execute(new UploadTokenCallback(this));
    }

    /**
     * Fetches an upload token first, then uploads the message's local image with it into the owner's
     * OSS folder and file.
     */
    static class UploadTokenCallback extends TokenCallback {
        final ImageMsgUp2Oss owner;

        UploadTokenCallback(ImageMsgUp2Oss owner) {
            this.owner = owner;
        }

        @Override
        public void onError(Request request, Exception e) {
            // A token error goes through the OSS failure path with all three arguments null.
            this.owner.getOssCallback().onFailure(null, null, null);
        }

        @Override
        public void onResponse(TokenCallback.TokenResponse response) {
            // Nothing reaches OSS until the token arrives. The local URI's text, with the owner's
            // folder and file name, is the file handed to OssUploader.
            OssUploader.upload(response.getToken(), ((ImageMessage) this.owner.message.getContent()).getLocalUri().toString(), this.owner.ossFolder, this.owner.ossFile);
        }
    }

    /**
     * Completion handler for the OSS put. The server callback body is JSON with Status, img, img2,
     * md5, width, height and she_1 to she_9.
     */
    static class UploadCompletedCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        final ImageMsgUp2Oss owner;

        UploadCompletedCallback(ImageMsgUp2Oss owner) {
            this.owner = owner;
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            // The listener hears first; the lines after only log whichever exception is not null.
            this.owner.listener.error();
            if (clientException != null) {
                clientException.printStackTrace();
            }
            if (serviceException != null) {
                Log.e("ErrorCode", serviceException.getErrorCode());
                Log.e("RequestId", serviceException.getRequestId());
                Log.e("HostId", serviceException.getHostId());
                Log.e("RawMessage", serviceException.getRawMessage());
            }
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            // This body from the OSS server callback, not the put itself, decides success.
            String body = result.getServerCallbackReturnBody();
            Logger.log(body);
            try {
                JSONObject json = new JSONObject(body);
                // Only an exact "OK" counts. A missing key anywhere below throws JSONException, which
                // also reports error.
                if (!"OK".equals(json.getString("Status"))) {
                    this.owner.listener.error();
                    return;
                }
                // Without sync, pointing the message at img2 completes the upload.
                if (!this.owner.needSync) {
                    ((ImageMessage) this.owner.message.getContent()).setRemoteUri(Uri.parse(json.getString("img2")));
                    this.owner.listener.success();
                    return;
                }
                // With syncing on, the uploaded image is also posted to the works API
                HttpClient.post().url(ApiUrls.UPLOAD_WORKS_URL).addParam("access_token", User.getInstance().getAccess_token()).addParam("client_id", User.getInstance().getClient_id()).addParam("img[]", json.getString("img")).addParam("pic_name[]", "聊吧").addParam("pic_content[]", "来自聊吧").addParam("pic_type[]", "123483").addParam("md5[]", json.getString("md5")).addParam("width[]", json.getString("width")).addParam("height[]", json.getString("height")).addParam("she_1[]", json.getString("she_1")).addParam("she_2[]", json.getString("she_2")).addParam("she_3[]", json.getString("she_3")).addParam("she_4[]", json.getString("she_4")).addParam("she_5[]", json.getString("she_5")).addParam("she_6[]", json.getString("she_6")).addParam("she_7[]", json.getString("she_7")).addParam("she_8[]", json.getString("she_8")).addParam("she_9[]", json.getString("she_9"))
                        .addParam("zhuandu[]", "0").addParam("channel[]", "4").addParam("group_id[]", this.owner.message.getConversationType() == Conversation.ConversationType.GROUP ? this.owner.message.getTargetId() : "").build().execute(new SyncPhotoCallback(this, json));
                // Success or error for the synced path is reported later by the works API callback,
                // not here.
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                // On this path the listener hears error once, after the stack trace is printed.
                this.owner.listener.error();
            }
        }
    }

    /**
     * Handles the works API reply after a synced upload. The json field is the OSS callback body, not
     * this reply.
     */
    static class SyncPhotoCallback extends StringCallback {
        /**
         * Gives access to the owner and its listener through parent.owner.
         */
        final UploadCompletedCallback parent;
        final JSONObject json;

        SyncPhotoCallback(UploadCompletedCallback parent, JSONObject json) {
            this.parent = parent;
            this.json = json;
        }

        @Override
        public void onError(Request request, Exception e) {
            // A failed works post reports error, and the message is left without a remote address.
            this.parent.owner.listener.error();
        }

        @Override
        public void onResponse(String s) {
            Logger.log(s);
            try {
                // The reply must contain a data object. Without it, the throw comes before
                // setRemoteUri, so only error is reported.
                JSONObject json = new JSONObject(s).getJSONObject("data");
                ((ImageMessage) this.parent.owner.message.getContent()).setRemoteUri(Uri.parse(this.json.getString("img2")));
                this.parent.owner.listener.success();
                EventBus.getDefault().post(Event.create(-1));
                // Success has already been signalled and the event posted; a status other than "ok"
                // only shows a toast.
                if (!"ok".equals(json.getString("status"))) {
                    ToastUtil.show(Application.getContext(), "同步失败，不能同步已经发布的作品");
                }
            } catch (JSONException e) {
                // Also reached when only status is missing. In that case success has already been
                // called, and error follows it.
                e.printStackTrace();
                this.parent.owner.listener.error();
            }
        }
    }

    /**
     * Turns OSS byte counts into a whole percent for the listener's update.
     */
    static class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {
        final ImageMsgUp2Oss owner;

        UploadProgressCallback(ImageMsgUp2Oss owner) {
            this.owner = owner;
        }

        @Override
        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            // Multiplying in long before dividing keeps the percent: 512 of 2048 bytes gives 25.
            this.owner.listener.update((int) (100L * currentSize / totalSize));
        }
    }
}
