/*
 * Renders RongCloud text messages as chat bubbles and handles taps and long presses on them.
 * newView inflates the layout and stores a ViewHolder as the view's tag, which bindView and
 * onItemLongClick later read back, so newView must have produced the view before either is called
 * on it. bindView styles the bubble by message direction, sets the text (deferring long texts),
 * and sends link taps to the conversation behavior listener. A long press opens a copy/delete
 * dialog titled with the sender's or public service's name, and getContentSummary builds a short,
 * emoji-converted preview.
 */
package com.peldetia.www.top6000.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.LinkTextView;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.util.AndroidEmoji;
import io.rong.imkit.widget.ArraysDialogFragment;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import android.content.DialogInterface;
import android.text.ClipboardManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

@ProviderTag(messageContent = TextMessage.class)
public class MyTextMessageItemProvider extends TextMessageItemProvider {
    /**
     * Overwritten with the latest context on every newView call.
     */
    private Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        // Inflating with a null root returns the layout's own root view, unattached to the group.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);
        ViewHolder holder = new ViewHolder();
        // The cast assumes the text1 view in rc_item_text_message is a LinkTextView.
        holder.message = ((LinkTextView) view.findViewById(android.R.id.text1));
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(TextMessage textMessage) {
        SpannableString summary;
        // A null message and a message with null content both give a null summary.
        if (textMessage == null) {
            summary = null;
        } else {
            String content = textMessage.getContent();
            if (content != null) {
                // Only the first 100 characters are kept: a 250-character message yields
                // characters 0 to 99, while a 100-character one is kept whole.
                String text = content.length() > 100 ? content.substring(0, 100) : content;
                summary = new SpannableString(AndroidEmoji.ensure(text));
            } else {
                summary = null;
            }
        }
        return summary;
    }

    /**
     * Plain taps on the bubble do nothing; taps on links go through LinkClickListener instead.
     */
    @Override
    public void onItemClick(View view, int position, TextMessage textMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int position, TextMessage textMessage, UIMessage uiMessage) {
        ((ViewHolder) view.getTag()).longClick = true;
        if ((view instanceof TextView)) {
            CharSequence text = ((TextView) view).getText();
            if ((text != null) && ((text instanceof Spannable))) {
                // Clears any text selection left on the bubble before the dialog appears.
                Selection.removeSelection((Spannable) text);
            }
        }
        String title = null;
        // Conversation types are compared by name; both public service types take the profile
        // branch.
        if ((!uiMessage.getConversationType().getName().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName())) && (!uiMessage.getConversationType().getName().equals(Conversation.ConversationType.PUBLIC_SERVICE.getName()))) {
            if (uiMessage.getSenderUserId() != null) {
                UserInfo userInfo = uiMessage.getUserInfo();
                // Falls back to the user info cache when the message carries no user info or a
                // nameless one; if the cache also misses, the title stays null.
                if (userInfo == null || userInfo.getName() == null) {
                    userInfo = (UserInfo) RongContext.getInstance().getUserInfoCache().get(uiMessage.getSenderUserId());
                }
                title = userInfo != null ? userInfo.getName() : null;
            }
        } else {
            // The public service profile is looked up by the key built from target id and
            // conversation type; a cache miss leaves the title null.
            ConversationKey conversationKey = ConversationKey.obtain(uiMessage.getTargetId(), uiMessage.getConversationType());
            PublicServiceProfile profile = (PublicServiceProfile) RongContext.getInstance().getPublicServiceInfoCache().get(conversationKey.getKey());
            if (profile != null) {
                title = profile.getName();
            }
        }
        // Item order is significant: copy sits at index 0 and delete at index 1, matching the
        // which values in CopyOrDeleteListener. The cast requires the view's context to be a
        // FragmentActivity.
        ArraysDialogFragment.newInstance(title, new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy), view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)})
                .setArraysDialogItemListener(new CopyOrDeleteListener(this, view, textMessage, uiMessage))
                .show(((FragmentActivity) view.getContext()).getSupportFragmentManager());
    }

    @Override
    public void bindView(View view, int position, TextMessage textMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        LinkTextView textView = holder.message;
        // Sent messages get the right bubble with white text, received ones the left bubble with
        // black text.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
            textView.setTextColor(Color.rgb(255, 255, 255));
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
            textView.setTextColor(Color.rgb(0, 0, 0));
        }
        if (uiMessage.getTextMessageContent() != null) {
            int length = uiMessage.getTextMessageContent().length();
            // Text over 500 characters is set 50 ms later only when the view has a handler; a
            // 600-character text on a view without one is set at once.
            if (view.getHandler() != null && length > 500) {
                // Long texts are set after a short delay
                view.getHandler().postDelayed(new DelayedTextSetter(this, textView, uiMessage), 50L);
            } else {
                textView.setText(uiMessage.getTextMessageContent());
            }
        }
        // The movement method and link listener are set again on every bind because recycled views
        // carry over old state.
        holder.message.setMovementMethod(LinkTextView.LinkTextViewMovementMethod.getInstance());
        holder.message.setOnLinkClickListener(new LinkClickListener(this, view));
    }

    /**
     * Holds the looked-up text view so bindView need not search the layout again.
     */
    class ViewHolder {
        boolean longClick;
        LinkTextView message;
    }

    static class CopyOrDeleteListener implements ArraysDialogFragment.OnArraysDialogItemListener {
        final MyTextMessageItemProvider owner;
        final View view;
        final TextMessage textMessage;
        final UIMessage uiMessage;

        CopyOrDeleteListener(MyTextMessageItemProvider owner, View view, TextMessage textMessage, UIMessage uiMessage) {
            this.owner = owner;
            this.view = view;
            this.textMessage = textMessage;
            this.uiMessage = uiMessage;
        }

        @Override
        public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
            // Index 0 copies the raw content to the clipboard, index 1 deletes the message by id,
            // and any other index does nothing.
            if (which == 0) {
                ((ClipboardManager) this.view.getContext().getSystemService("clipboard")).setText(this.textMessage.getContent());
            } else if (which == 1) {
                // With a null callback, the outcome of the delete is not reported back here.
                RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{this.uiMessage.getMessageId()}, (RongIMClient.ResultCallback) null);
            }
        }
    }

    static class DelayedTextSetter implements Runnable {
        final MyTextMessageItemProvider owner;
        final LinkTextView textView;
        final UIMessage uiMessage;

        DelayedTextSetter(MyTextMessageItemProvider owner, LinkTextView textView, UIMessage uiMessage) {
            this.owner = owner;
            this.textView = textView;
            this.uiMessage = uiMessage;
        }

        @Override
        public void run() {
            // Reads the content when it runs, from the message captured at bind time.
            this.textView.setText(this.uiMessage.getTextMessageContent());
        }
    }

    static class LinkClickListener implements LinkTextView.OnLinkClickListener {
        final MyTextMessageItemProvider owner;
        final View view;

        LinkClickListener(MyTextMessageItemProvider owner, View view) {
            this.owner = owner;
            this.view = view;
        }

        @Override
        public boolean onLinkClick(String link) {
            // Returns the listener's result, or false when no behavior listener is registered.
            RongIM.ConversationBehaviorListener behaviorListener = RongContext.getInstance().getConversationBehaviorListener();
            if (behaviorListener != null) {
                return behaviorListener.onMessageLinkClick(this.view.getContext(), link);
            }
            return false;
        }
    }
}
