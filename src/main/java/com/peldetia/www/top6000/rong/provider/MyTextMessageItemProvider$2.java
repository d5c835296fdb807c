package com.peldetia.www.top6000.rong.provider;

import io.rong.imkit.model.LinkTextView;
import io.rong.imkit.model.UIMessage;

class MyTextMessageItemProvider$2 implements Runnable {
    final MyTextMessageItemProvider owner;
    final LinkTextView val$textView;
    final UIMessage val$uiMessage;

    MyTextMessageItemProvider$2(MyTextMessageItemProvider owner, LinkTextView textView, UIMessage uiMessage) {
        this.owner = owner;
        this.val$textView = textView;
        this.val$uiMessage = uiMessage;
    }

    @Override
    public void run() {
        // Reads the content when it runs, 50 ms after bind, not when it was posted.
        this.val$textView.setText(this.val$uiMessage.getTextMessageContent());
    }
}
