/*
 * Builds the long-press popup for a chat message and carries out the chosen action.
 * showMessageMenu fills a vertical LinearLayout with TextViews that all share one
 * MenuClickListener. That listener dismisses the popup, then either deletes the message locally or
 * posts the image's remote URI to the chosen endpoint. MenuActionCallback turns the server reply
 * into a toast. The image URI reaches the request through each menu item's tag, and the single
 * RongCloudEvent instance is created lazily.
 */
package com.peldetia.www.top6000.rong;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.wb.util.PopupHelper;

import android.text.TextUtils;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ErrorCallback;
import com.squareup.okhttp.Request;
import io.rong.imkit.RongIM;
import lib.http.client.util.HttpClient;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

/**
 * 聊天消息的长按菜单：图片可赞、收藏、同步到作品；所有消息可删除
 */
public class RongCloudEvent {
    /**
     * Set only by getInstance, the first time it is called.
     */
    private static RongCloudEvent instance;

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized RongCloudEvent getInstance() {
        if (instance == null) instance = new RongCloudEvent();
        return instance;
    }

    public void showMessageMenu(Context context, View parent, Message message) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        PopupHelper popup = new PopupHelper(menu);
        View.OnClickListener listener = new MenuClickListener(this, popup, message, context);
        // A message counts as an image only when it is an ImageMessage and its remote URI is
        // non-null. A local-only image gets the non-image menu.
        boolean image = message.getContent() instanceof ImageMessage && ((ImageMessage) message.getContent()).getRemoteUri() != null;
        int[] ids = {R.id.zan_msg, R.id.cang_msg, R.id.sync_msg, R.id.delete_msg};
        String[] names = {"赞", "收藏", "同步到作品", "删除"};
        // The start index picks the items. An image starts at 0 and gets all four entries; any
        // other message starts at 3 and gets only the last entry, delete. So ids and names must
        // stay parallel, with delete last.
        for (int i = image ? 0 : 3; i < ids.length; i++) {
            TextView item = new TextView(context);
            item.setId(ids[i]);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 30, 0, 30);
            // Only image items carry the URI tag. Non-image menus hold only delete, and the delete
            // branch never reads the tag.
            if (image) item.setTag(((ImageMessage) message.getContent()).getRemoteUri().toString());
            item.setOnClickListener(listener);
            menu.addView(item);
        }
        // Shown after all items are added, so the popup measures its full content.
        popup.showAt(parent);
    }

    /**
     * Handles taps in a message's popup menu. The popup is dismissed before any action runs.
     */
    static class MenuClickListener implements View.OnClickListener {
        /**
         * Kept so that MenuActionCallback can reach the context for its toasts.
         */
        final RongCloudEvent owner;
        final PopupHelper popupWindowHelper;
        final Message message;
        final Context context;

        MenuClickListener(RongCloudEvent owner, PopupHelper popupWindowHelper, Message message, Context context) {
            this.owner = owner;
            this.popupWindowHelper = popupWindowHelper;
            this.message = message;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            String url = null;
            this.popupWindowHelper.dismiss();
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
                    RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{this.message.getMessageId()}, null);
                    break;
                default:
                    break;
            }
            // isEmpty is true for null as well as for an empty string, so both delete and unknown
            // ids skip the post.
            if (!TextUtils.isEmpty(url)) {
                // The tapped view's tag must hold the image value sent as img. A null tag throws here.
                Logger.log(view.getTag().toString());
                // The request sends the current user's token, client and id with the image value.
                // The callback receives this listener so that it can reach the listener's context.
                HttpClient.post().url(url).addParam("access_token", User.getToken()).addParam("client_id", User.getClient()).addParam("user_id", User.getId()).addParam("img", view.getTag().toString()).build().execute(new MenuActionCallback(this));
            }
        }
    }

    /**
     * Maps the result of a like, collect or sync post to a toast, using the context held by the
     * MenuClickListener that sent it.
     */
    static class MenuActionCallback extends ErrorCallback {
        final MenuClickListener parent;

        MenuActionCallback(MenuClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onError(Request request, Exception e) {
            // A network failure shows a generic toast.
            ToastUtil.show(this.parent.context, "操作失败");
        }

        @Override
        public void onResponse(MyError error) {
            // Code 0 means success. Any other code shows the server's info text.
            if (error.getCode() == 0) {
                ToastUtil.show(this.parent.context, "操作成功");
                return;
            }
            ToastUtil.show(this.parent.context, error.getInfo());
        }
    }
}
