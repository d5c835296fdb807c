/*
 * Hosts the private-message layout and, on API 19 and later, pads its bar by getStateHeight(). The
 * static start() does not open this activity. Instead it asks RongIM to open its conversation
 * list, passing a map whose only entry is the private conversation type.
 */
package com.peldetia.www.top6000.ui.message;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WActivity;
import com.peldetia.www.top6000.databinding.ActivityPrivateMessageBinding;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

/**
 * @功能: 会话和私信列表
 */

public class PrivateMessageActivity extends WActivity<ActivityPrivateMessageBinding> {


    @Override
    public int layoutId() {
        return R.layout.activity_private_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
    }

    public static void start(Context context) {
        // The map's single entry pairs the private conversation type's name with false; the
        // anonymous HashMap subclass is sized for that one entry.
        RongIM.getInstance().startConversationList(
                context,
                new HashMap<String, Boolean>(1) {
                    {
                        put(Conversation.ConversationType.PRIVATE.getName(), false);
                    }
                });
    }
}
