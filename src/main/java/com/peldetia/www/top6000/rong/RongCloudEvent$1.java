package com.peldetia.www.top6000.rong;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import lib.http.client.util.HttpClient;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.User;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

import org.wb.util.Logger;
import org.wb.util.PopupHelper;

/**
 * Handles taps in a message's popup menu. The popup is dismissed before any action runs.
 */
class RongCloudEvent$1 implements View.OnClickListener {
    final RongCloudEvent owner;
    final PopupHelper val$popupWindowHelper;
    final Message val$message;
    final Context context;

    RongCloudEvent$1(RongCloudEvent owner, PopupHelper popupWindowHelper, Message message, Context context) {
        this.owner = owner;
        this.val$popupWindowHelper = popupWindowHelper;
        this.val$message = message;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        String url = null;
        this.val$popupWindowHelper.dismiss();
        switch (view.getId()) {
            // Like, collect and sync only pick an endpoint; the shared post below sends the
            // request.
            case R.id.zan_msg:
                url = ApiUrls.LIKE_URL;
                break;
            case R.id.cang_msg:
                url = ApiUrls.COLLECT_URL;
                break;
            case R.id.sync_msg:
                url = ApiUrls.SYNC_URL;
                break;
            case R.id.delete_msg:
                // Delete is local and leaves url null, so no request follows. Unknown ids also
                // leave url null.
                RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{this.val$message.getMessageId()}, null);
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            // The tapped view's tag must hold the image value sent as img. A null tag throws here.
            Logger.log(view.getTag().toString());
            HttpClient.post().url(url).addParam("access_token", User.getToken()).addParam("client_id", User.getClient()).addParam("user_id", User.getId()).addParam("img", view.getTag().toString()).build().execute(new RongCloudEvent$1$1(this));
        }
    }
}
