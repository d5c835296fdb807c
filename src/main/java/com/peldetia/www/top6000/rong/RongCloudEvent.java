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

/**
 * 聊天消息的长按菜单：图片可赞、收藏、同步到作品；所有消息可删除
 */
public class RongCloudEvent {
    private static RongCloudEvent instance;

    public static synchronized RongCloudEvent getInstance() {
        if (instance == null) instance = new RongCloudEvent();
        return instance;
    }

    public void showMessageMenu(Context context, View parent, Message message) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        PopupHelper popup = new PopupHelper(menu);
        View.OnClickListener listener = new RongCloudEvent$1(this, popup, message, context);
        boolean image = message.getContent() instanceof ImageMessage && ((ImageMessage) message.getContent()).getRemoteUri() != null;
        int[] ids = {R.id.zan_msg, R.id.cang_msg, R.id.sync_msg, R.id.delete_msg};
        String[] names = {"赞", "收藏", "同步到作品", "删除"};
        for (int i = image ? 0 : 3; i < ids.length; i++) {
            TextView item = new TextView(context);
            item.setId(ids[i]);
            item.setText(names[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 30, 0, 30);
            if (image) item.setTag(((ImageMessage) message.getContent()).getRemoteUri().toString());
            item.setOnClickListener(listener);
            menu.addView(item);
        }
        popup.showAt(parent);
    }
}
