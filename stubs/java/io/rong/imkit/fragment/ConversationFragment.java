// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the conversation screen. It reads the
// conversation from its activity's rong://.../conversation/<type>?targetId= intent, lists the
// messages through the registered message providers (sender name above each), passes taps to the
// ConversationBehaviorListener first, marks the conversation read, and shows the primary input bar.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {
    private Conversation conversation;
    private final List<Message> messages = new ArrayList<>();
    private ListView list;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return row(parent, position);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null && uri.getLastPathSegment() != null && uri.getQueryParameter("targetId") != null)
            conversation = new Conversation(Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US)),
                    uri.getQueryParameter("targetId"));
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(inflater.getContext());
        list.setDivider(null);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        InputProvider.MainInputProvider input = RongContext.getInstance().getPrimaryInputProvider();
        input.setCurrentConversation(conversation);
        root.addView(input.onCreateView(inflater, root));
        RongContext.getInstance().getEventBus().register(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroyView();
    }

    private void load() {
        if (conversation == null) return;
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId());
        RongIMClient.getInstance().getLatestMessages(conversation.getConversationType(), conversation.getTargetId(), 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> result) {
                        messages.clear();
                        messages.addAll(result);
                        Collections.reverse(messages);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private boolean mine(Message m) {
        return conversation != null && m.getConversationType() == conversation.getConversationType()
                && conversation.getTargetId().equals(m.getTargetId());
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        if (mine(event.getMessage()) && isResumed()) load();
    }

    public void onEventMainThread(Event.MessageSentEvent event) {
        if (mine(event.getMessage())) load();
    }

    public void onEventMainThread(Event.MessageDeleteEvent event) {
        load();
    }

    @SuppressWarnings("unchecked")
    private View row(ViewGroup parent, final int position) {
        final Context context = parent.getContext();
        final Message message = messages.get(position);
        final UIMessage ui = UIMessage.obtain(message);
        final RongIM.ConversationBehaviorListener behavior = RongContext.getInstance().getConversationBehaviorListener();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        row.setGravity(sent ? android.view.Gravity.END : android.view.Gravity.START);
        UserInfo sender = ui.getUserInfo() != null ? ui.getUserInfo() : RongContext.getInstance().getUserInfoFromCache(message.getSenderUserId());
        final UserInfo user = sender != null ? sender : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
        TextView name = new TextView(context);
        name.setText(user.getName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (behavior != null) behavior.onUserPortraitClick(context, message.getConversationType(), user);
            }
        });
        name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return behavior != null && behavior.onUserPortraitLongClick(context, message.getConversationType(), user);
            }
        });
        row.addView(name);
        final IContainerItemProvider.MessageProvider provider = message.getContent() == null ? null
                : RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
        final View content;
        if (provider != null) {
            content = provider.newView(context, row);
            provider.bindView(content, position, ui);
        } else {
            content = new TextView(context);
            ((TextView) content).setText(summary(message));
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((behavior == null || !behavior.onMessageClick(context, v, message)) && provider != null)
                    provider.onItemClick(v, position, message.getContent(), ui);
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if ((behavior == null || !behavior.onMessageLongClick(context, v, message)) && provider != null)
                    provider.onItemLongClick(v, position, message.getContent(), ui);
                return true;
            }
        });
        row.addView(content);
        return row;
    }

    /** The text a list shows for a message: the provider's summary, else the kind of message. */
    @SuppressWarnings("unchecked")
    public static CharSequence summary(Message message) {
        if (message == null || message.getContent() == null) return "";
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
        CharSequence s = provider == null ? null : provider.getContentSummary(message.getContent());
        if (s != null) return s;
        if (message.getContent() instanceof io.rong.message.ImageMessage) return "[图片]";
        if (message.getContent() instanceof io.rong.message.VoiceMessage) return "[语音]";
        if (message.getContent() instanceof io.rong.message.LocationMessage)
            return "[位置] " + ((io.rong.message.LocationMessage) message.getContent()).getPoi();
        if (message.getContent() instanceof io.rong.message.RichContentMessage)
            return "[图文] " + ((io.rong.message.RichContentMessage) message.getContent()).getTitle();
        return "";
    }
}
