/*
 * Shows text messages from the system conversation with target "10000" as rows, each parsed from
 * its JSON extra into an ApplyGroup that supplies the user's image, the user's name and the group
 * name. loadPage fetches history through RongIMClient and keeps the id of the last message
 * received, so that a later page continues before it. A null or empty result removes that
 * conversation and closes the screen. The EventBus registration in onCreate, undone in onDestroy,
 * lets a message delete event re-run loading. Tapping a row opens AskForApplyGroupActivity with
 * the Message stored in that row's ViewHolder.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.beans.ApplyGroup;
import com.peldetia.www.top6000.beans.GroupInfo;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.ListActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;

import java.util.List;

public class NewFriendListActivity extends ListActivity implements View.OnClickListener{

    private Gson gson;
    /**
     * -1 means nothing has loaded yet. After each non-empty fetch it holds the id of the last
     * message in the result, which serves as the start point for any page after the first.
     */
    int lastMessageId = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewFriendListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTitle("新的朋友");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Deleting a message changes what the list should show, so the pull-to-refresh layout reloads
     * automatically.
     */
    public void onEventMainThread(Event.MessageDeleteEvent message) {
        ptrLayout.autoRefresh();
    }


    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void loadPage(final int pageNum) {

        // The first page starts from the newest message, later pages continue before the last loaded one
        RongIMClient.getInstance().getHistoryMessages(
                Conversation.ConversationType.SYSTEM, "10000",
                "RC:TxtMsg", pageNum == 1 ? -1 : lastMessageId,
                getPageSize(), new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        // Only a non-empty result replaces the list data and stops the loading
                        // indicator. Otherwise the whole system conversation is dropped and the
                        // screen finishes, even on a later page.
                        if(messages != null && !messages.isEmpty()) {
                            lastMessageId = messages.get(messages.size() -1).getMessageId();
                            setListData(messages);
                            stopLoading();
                        }
                        else {
                            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.SYSTEM, "10000");
                            finish();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        stopLoading();
                    }
                });

    }

    @Override
    public boolean isPagingEnabled() {
        // With paging off, a fetch returns at most getPageSize() messages, which is 10.
        return false;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on buildView having tagged every row with a ViewHolder whose message was set on
        // its latest bind.
        ViewHolder holder = (ViewHolder) view.getTag();
        AskForApplyGroupActivity.start(this, holder.message);
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object message) {
        Message msg = (Message) message;
        ViewHolder holder;
        // Rows are inflated and searched for their child views only once. Recycled rows reuse the
        // holder kept in their tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this, R.layout.item_apply_group, null);
            holder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            holder.last_publish_time = (TextView) convertView.findViewById(R.id.publish_time);
            holder.last_msg = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The message is reassigned on every bind, so a recycled row passes its current message to
        // onItemClick, not an old one.
        holder.message = msg;
        // A single Gson is created lazily on first bind and shared by all rows.
        if(gson == null)
            gson = new Gson();
        // The cast to TextMessage matches the "RC:TxtMsg" filter used in loadPage.
        ApplyGroup applyGroup = ApplyGroup.parse(gson, ((TextMessage) msg.getContent()).getExtra());
        ImageLoader.display(holder.user_head, applyGroup.getUser().getImg());
        holder.user_name.setText(applyGroup.getUser().getUser_name());
        // The group name is wrapped in curly quotation marks, so a name of Chess shows as “Chess”.
        holder.last_msg.setText("“" + applyGroup.getGroup().getName() + "”");
        return convertView;
    }

    /**
     * Tags the button with its GroupInfo so onClick can read it back. An is_join of "1" shows an
     * enabled agree button; any other value, including null, shows a disabled joined label.
     */
    private void updateJoinButton(Button view, GroupInfo joinMessage) {
        view.setTag(joinMessage);
        if("1".equals(joinMessage.getIs_join())) {
            view.setText("同意");
            view.setEnabled(true);
            view.setTextColor(getResources().getColor(R.color.white));
            view.setBackgroundResource(R.drawable.shape_sign_bg);
        }
        else {
            view.setText("已加入");
            view.setEnabled(false);
            view.setTextColor(getResources().getColor(R.color.text_grey));
            view.setBackgroundResource(R.drawable.shape_signed_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.join:
                Object object = v.getTag();
                // Only a GroupInfo tag, as set by updateJoinButton, gets logged. Other tags and a
                // null tag are ignored.
                if(object != null && object instanceof GroupInfo) {
                    Logger.log(object.toString());
                }
                break;
        }
    }

    class ViewHolder {
        ImageView user_head;
        TextView user_name;
        TextView last_publish_time;
        TextView last_msg;
        Message message;
        Button join;
    }

}
