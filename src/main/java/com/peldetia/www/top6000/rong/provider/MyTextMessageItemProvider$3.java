package com.peldetia.www.top6000.rong.provider;

import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.LinkTextView;

class MyTextMessageItemProvider$3 implements LinkTextView.OnLinkClickListener {
    final MyTextMessageItemProvider owner;
    final View view;

    MyTextMessageItemProvider$3(MyTextMessageItemProvider owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onLinkClick(String link) {
        // Links go to the app's conversation behavior listener. With none registered, false is
        // returned, so the link counts as unhandled.
        RongIM.ConversationBehaviorListener behaviorListener = RongContext.getInstance().getConversationBehaviorListener();
        if (behaviorListener != null) {
            return behaviorListener.onMessageLinkClick(this.view.getContext(), link);
        }
        return false;
    }
}
