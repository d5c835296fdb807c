/*
 * Shows a paged list of chat groups from the server: the groups the user created when type is 0,
 * or the groups the user joined otherwise. FragmentBaseList drives paging by calling loadPage, and
 * the results come back through setListData and stopLoading. buildView binds each row and then
 * asks the Rong IM client for that group's latest message, which fills the time and preview later.
 * Tapping a row opens a group conversation. For the created-groups list only, the fragment listens
 * on Rong's event bus while its view exists and auto-refreshes when a Group event arrives.
 */
package com.peldetia.www.top6000.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import lib.http.client.util.HttpClient;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.GroupInfo;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.GetGroupInfoCallback;

import in.srain.cube.views.ptr.ui.FragmentBaseList;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.util.TimeUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;

public class GroupFragment extends FragmentBaseList {

    // 0 lists the groups the user created, any other value the groups the user joined
    int type;
    /**
     * Found in initEmptyView and kept here so that onResponse can set the empty-state message
     * later.
     */
    TextView emptyText;

    /**
     * The type is stored under the key "GroupFragment", and onCreate reads it back from there.
     */
    public static GroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        GroupFragment fragment = new GroupFragment();
        args.putInt("GroupFragment", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, so a fragment created without this argument
            // shows the created-groups list.
            type = getArguments().getInt("GroupFragment");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens only for type 0 and is undone in onDestroyView under the same test.
        // type does not change after onCreate, so each register has a matching unregister.
        if (type == 0) {
            RongContext.getInstance().getEventBus().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        if (type == 0) {
            RongContext.getInstance().getEventBus().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Rong's event bus calls this on the main thread for each Group event, and it reloads the list
     * through the pull-to-refresh layout.
     */
    public void onEventMainThread(Group group) {
        if (type == 0) {
            ptrLayout.autoRefresh();
        }
    }


    // Adds the empty-state view to the list container.
    @Override
    public void initEmptyView(ViewGroup view) {
        View emptyView = View.inflate(getActivity(), R.layout.group_empty, null);
        // The reference is kept so that onResponse can change the message text per list type.
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        if (emptyView != null) {
            view.addView(emptyView);
        }
    }

    // Loads one page of groups.
    @Override
    protected void loadPage(int page) {
        Logger.log(page + "  " + type);
        // offset is (page - 1) * getPageSize(). Page 1 asks from 0 and page 3 from 20, each with size 10.
        HttpClient.post()
                .url(type == 0 ? ApiUrls.MY_CREATED_GROUPS : ApiUrls.MY_JOINED_GROUPS)
                .addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("user_id", User.getId())
                .addParams("offset", String.valueOf((page - 1) * getPageSize()))
                .addParams("size", String.valueOf(getPageSize()))
                .build()
                .execute(new GetGroupInfoCallback() {
                    // Errors are not reported; the list keeps whatever it showed before.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<GroupInfo> data) {
                        Logger.log("  " + type);
                        // A null or empty page sets the empty-state text for this list type. The
                        // data is still passed on to setListData(data) below.
                        if (data == null || data.isEmpty()) {
                            emptyText.setText(type == 0 ? "您还没有创建任何群，赶快行动吧" : "您还没有加入任何群，赶快行动吧");
                        }
                        GroupFragment.this.setListData(data);

                    }

                    @Override
                    public void onAfter() {
                        // Ends the loading state that FragmentBaseList started for this page.
                        super.onAfter();
                        GroupFragment.this.stopLoading();
                    }
                });

    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    // Page size.
    @Override
    protected int getPageSize() {
        // Ten rows per request; loadPage uses the same value to compute the offset.
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row tag is the ViewHolder set in buildView(position, ...). Its groupInfo is reset on
        // every bind, so it matches the tapped row.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        GroupInfo model = viewHolder.groupInfo;
        // A holder with no bound group opens nothing.
        if (model != null) {
            // The server's group id is used as the Rong conversation target, and the group name as
            // its title.
            RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, model.getId(), model
                    .getName());
        }

    }


    /**
     * Caches a row's views together with the group it currently shows, which onItemClick and the
     * latest-message callback read.
     */
    class ViewHolder {
        ImageView user_head;
        TextView user_name, last_publish_time, last_msg;
        GroupInfo groupInfo;

    }

    // Builds one list row.
    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object data) {
        final ViewHolder holder;
        final GroupInfo model = (GroupInfo) data;
        // A null convertView means a new row must be inflated and its views looked up once;
        // recycled rows reuse the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getActivity(), R.layout.my_create_group_item, null);
            holder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            holder.last_publish_time = (TextView) convertView.findViewById(R.id.last_publish_time);
            holder.last_msg = (TextView) convertView.findViewById(R.id.last_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This is set before the asynchronous request so that onSuccess can tell whether the row
        // still shows this group.
        holder.groupInfo = model;
        holder.user_name.setText(model.getName());
        // Clears the previous group's time and preview on a recycled row until the new result
        // arrives or if none comes.
        holder.last_publish_time.setText("");
        holder.last_msg.setText("");
        ImageLoader.display(holder.user_head, model.getImg());
        // Asks for one message only: the newest in this group conversation.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.GROUP, model.getId(), 1, new RongIMClient
                .ResultCallback<List<Message>>() {

            @Override
            public void onSuccess(List<Message> messages) {
                // This is an identity check against the group captured for this request. If the
                // row was recycled for group B before group A's reply arrived, holder.groupInfo is
                // B, so A's result is dropped.
                if (holder.groupInfo != model) {
                    return;
                }
                if (messages != null && !messages.isEmpty()) {
                    Message message = messages.get(0);
                    holder.last_publish_time.setText(TimeUtils.formatData(message.getSentTime()));
                    // Location, image and voice messages show fixed labels. Rich-content and text
                    // messages show their content. Any other type leaves the preview blank.
                    if (message.getContent() instanceof LocationMessage) {
                        holder.last_msg.setText("[位置]");
                    } else if (message.getContent() instanceof RichContentMessage) {
                        holder.last_msg.setText(((RichContentMessage) message.getContent()).getContent());
                    } else if (message.getContent() instanceof ImageMessage) {
                        holder.last_msg.setText("[图片]");
                    } else if (message.getContent() instanceof TextMessage) {
                        holder.last_msg.setText(((TextMessage) message.getContent()).getContent());
                    } else if (message.getContent() instanceof VoiceMessage) {
                        holder.last_msg.setText("[语音]");
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        return convertView;
    }
}
