package com.peldetia.www.top6000.rong;

import android.net.Uri;
import android.util.Log;

import lib.http.client.util.HttpClient;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.User;

import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.util.Logger;

/**
 * Completion handler for the OSS put. The server callback body is JSON with Status, img, img2,
 * md5, width, height and she_1 to she_9.
 */
class ImageMsgUp2Oss$2 implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final ImageMsgUp2Oss owner;

    ImageMsgUp2Oss$2(ImageMsgUp2Oss owner) {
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
                    .addParam("zhuandu[]", "0").addParam("channel[]", "4").addParam("group_id[]", this.owner.message.getConversationType() == Conversation.ConversationType.GROUP ? this.owner.message.getTargetId() : "").build().execute(new ImageMsgUp2Oss$2$1(this, json));
            // Success or error for the synced path is reported later by the works API callback,
            // not here.
            return;
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.listener.error();
        }
    }
}
