// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): an input of the conversation screen; the main
// input provider builds the input bar for the current conversation.
package io.rong.imkit.widget.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

public abstract class InputProvider {
    private final RongContext context;
    private Conversation currentConversation;

    public InputProvider(RongContext context) {
        this.context = context;
    }

    public RongContext getContext() {
        return context;
    }

    public Conversation getCurrentConversation() {
        return currentConversation;
    }

    public void setCurrentConversation(Conversation conversation) {
        currentConversation = conversation;
    }

    public static abstract class MainInputProvider extends InputProvider {
        public MainInputProvider(RongContext context) {
            super(context);
        }

        public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);
    }
}
