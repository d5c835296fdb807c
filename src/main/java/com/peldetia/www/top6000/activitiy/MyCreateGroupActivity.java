/*
 * Lists the groups the signed-in user created, with paging off and a footer button that opens
 * CreateChatGroupActivity. loadPage(int) shows at most the last three groups. In onResponse it
 * also enables or disables the createButton made by getFootView(), which is why that field is
 * null-checked. Each row shows the group's name and avatar, then asks the RongIM client for the
 * group's newest message to fill in the time and preview. A row click starts a RongIM group
 * conversation from the holder's GroupInfo.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.GroupInfo;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.GetGroupInfoCallback;
import lib.http.client.util.HttpClient;

import in.srain.cube.views.ptr.ui.ListActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.util.TimeUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;

public class MyCreateGroupActivity extends ListActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyCreateGroupActivity.class);
        context.startActivity(starter);
    }

    // requests one page of the groups created by the user
    @Override
    public void loadPage(int page) {
        // Logs the current user before each request.
        Logger.log(User.getInstance().toString());
        // Page 1 maps to offset 0, with size getPageSize().
        HttpClient.get()
                .url(ApiUrls.USER_GROUPS)
                .addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("user_id", User.getId())
                .addParams("offset", String.valueOf((page - 1) * getPageSize()))
                .addParams("size", String.valueOf(getPageSize()))
                .build()
                .execute(new GetGroupInfoCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        MyCreateGroupActivity.this.stopLoading();
                    }

                    @Override
                    public void onResponse(List<GroupInfo> response) {
                        // createButton is assigned only in getFootView(), so it can still be null
                        // when a response arrives. A null response re-enables creation.
                        if (response == null) {
                            if (createButton != null)
                                createButton.setEnabled(true);
                        } else {
                            // only the last three groups are listed; at three, creating another is disabled
                            if (response.size() > 3) {
                                // With five groups, subList(2, 5) keeps indexes 2, 3 and 4, the
                                // last three. subList returns a view backed by the response list.
                                MyCreateGroupActivity.this.setListData(response.subList(response.size() - 3, response.size()));
                            } else {
                                MyCreateGroupActivity.this.setListData(response);
                            }
                            if (createButton != null) {
                                // The test uses the full response size, not the trimmed list, so a
                                // response of five groups disables the button just as three do.
                                createButton.setEnabled(!(response.size() >= 3));
                            }
                        }
                    }
                });
    }

    @Override
    public boolean isTitleBarVisible() {
        // setTitle runs as a side effect each time this method is called.
        setTitle("创建群组");
        return true;
    }

    @Override
    public int getDividerHeight() {
        return 1;
    }

    /**
     * Null until getFootView() runs; onResponse skips the button update while it is null.
     */
    Button createButton;

    // footer holding the create-group button
    @Override
    protected View getFootView() {
        View view = View.inflate(MyCreateGroupActivity.this, R.layout.my_create_group_bottom, null);
        createButton = (Button) view.findViewById(R.id.go_create_group);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateChatGroupActivity.start(MyCreateGroupActivity.this, null);
            }
        });
        return view;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    // page size
    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the ViewHolder set in buildView(...), and groupInfo is rewritten on each bind.
        GroupInfo info = ((ViewHolder) view.getTag()).groupInfo;
        // Skips the conversation when the holder has no GroupInfo, so a click on such a row does
        // nothing.
        if (info != null){
            RongIM.getInstance().startConversation(MyCreateGroupActivity.this, Conversation.ConversationType.GROUP, info.getId(), info.getName());
        }
    }

    // builds the item view and fills in the group's latest message
    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object object) {
        // Items come from GetGroupInfoCallback as GroupInfo, so this cast matches what setListData
        // received.
        GroupInfo item = (GroupInfo) object;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(MyCreateGroupActivity.this, R.layout.my_create_group_item, null);
            holder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            holder.last_publish_time = (TextView) convertView.findViewById(R.id.last_publish_time);
            holder.last_msg = (TextView) convertView.findViewById(R.id.last_msg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.groupInfo = item;

        holder.user_name.setText(item.getName());
        ImageLoader.loadAvatar(holder.user_head, item.getImg());
        // A count of 1 asks for only the newest message. holder is final so the callback can write
        // into it. A null or empty result returns early and leaves the time and preview as they
        // were.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.GROUP, item.getId(),
                1, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        if (messages == null) return;
                        if (messages.isEmpty()) return;
                        Message message = messages.get(0);
                        holder.last_publish_time.setText(TimeUtils.formatData(message.getSentTime()));
                        // Location, image and voice messages show fixed bracketed labels, and
                        // rich-content and text messages show their own content. Any other content
                        // type changes only the time, not the preview.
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

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        return convertView;
    }

    /**
     * The view references are filled once, when the row is inflated. groupInfo is replaced on
     * every bind.
     */
    class ViewHolder {
        ImageView user_head;
        TextView user_name;
        TextView last_publish_time;
        TextView last_msg;

        GroupInfo groupInfo;
    }

}
