package com.peldetia.www.top6000.rong;

import android.net.Uri;

import lib.http.client.util.callback.StringCallback;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.utils.Event;

import de.greenrobot.event.EventBus;

import io.rong.message.ImageMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

/**
 * Handles the works API reply after a synced upload. The json field is the OSS callback body, not
 * this reply.
 */
class ImageMsgUp2Oss$2$1 extends StringCallback {
    final ImageMsgUp2Oss$2 parent;
    final JSONObject json;

    ImageMsgUp2Oss$2$1(ImageMsgUp2Oss$2 parent, JSONObject json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void onError(Request request, Exception e) {
        this.parent.owner.listener.error();
    }

    @Override
    public void onResponse(String s) {
        Logger.log(s);
        try {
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
            e.printStackTrace();
            this.parent.owner.listener.error();
        }
    }
}
