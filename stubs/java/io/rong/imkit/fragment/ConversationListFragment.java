// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): the conversation list screen. It lists the
// signed-in user's conversations (only the types named in its activity's
// rong://.../conversationlist?<type>=.. intent, else all), newest first, with title, last message,
// time and unread count, and opens a conversation on tap.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.util.TimeUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<Conversation> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<Conversation>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, conversations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Conversation c = getItem(position);
                String unread = c.getUnreadMessageCount() > 0 ? " (" + c.getUnreadMessageCount() + ")" : "";
                ((TextView) v.findViewById(android.R.id.text1)).setText(title(c) + unread);
                ((TextView) v.findViewById(android.R.id.text2)).setText(TimeUtils.formatData(c.getSentTime()) + "  "
                        + ConversationFragment.summary(c.getLatestMessage()));
                return v;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = conversations.get(position);
                RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(), title(c));
            }
        });
        RongContext.getInstance().getEventBus().register(this);
        return list;
    }

    private static String title(Conversation c) {
        if (c.getConversationType() == Conversation.ConversationType.GROUP) {
            Group g = RongContext.getInstance().getGroupInfoFromCache(c.getTargetId());
            if (g != null && g.getName() != null) return g.getName();
        } else {
            UserInfo u = RongContext.getInstance().getUserInfoFromCache(c.getTargetId());
            if (u != null && u.getName() != null) return u.getName();
        }
        return c.getConversationTitle() != null ? c.getConversationTitle() : c.getTargetId();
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
        Uri uri = getActivity().getIntent().getData();
        final Set<String> types = uri == null ? null : uri.getQueryParameterNames();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> result) {
                conversations.clear();
                for (Conversation c : result)
                    if (types == null || types.isEmpty() || types.contains(c.getConversationType().getName())) conversations.add(c);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        load();
    }

    public void onEventMainThread(Event.MessageSentEvent event) {
        load();
    }

    public void onEventMainThread(Event.MessageDeleteEvent event) {
        load();
    }

    public void onEventMainThread(Group group) {
        adapter.notifyDataSetChanged();
    }
}
