package com.peldetia.www.top6000.rong.provider;

import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

class MyTextMessageItemProvider$1 implements ArraysDialogFragment.OnArraysDialogItemListener {
    final MyTextMessageItemProvider owner;
    final View view;
    final TextMessage val$textMessage;
    final UIMessage val$uiMessage;

    MyTextMessageItemProvider$1(MyTextMessageItemProvider owner, View view, TextMessage textMessage, UIMessage uiMessage) {
        this.owner = owner;
        this.view = view;
        this.val$textMessage = textMessage;
        this.val$uiMessage = uiMessage;
    }

    @Override
    public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
        // Indexes follow the dialog's item order. 0 copies the raw content and 1 deletes the
        // message locally. Any other index does nothing.
        if (which == 0) {
            ((ClipboardManager) this.view.getContext().getSystemService("clipboard")).setText(this.val$textMessage.getContent());
        } else if (which == 1) {
            RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{this.val$uiMessage.getMessageId()}, (RongIMClient.ResultCallback) null);
        }
    }
}
