/*
 * Shows one chat group's members in a four-column grid that always ends with an "add member" cell,
 * under a header with the group name, member count, a do-not-disturb switch and a leave button.
 * start() puts the group id and name into the intent, and handleIntent stores them for
 * getHeaderView, loadPage and every Rong call. Group events from the Rong event bus (registered in
 * onCreate, unregistered in onDestroy) rename the header and trigger a refresh. Taps on member
 * icons are routed by the user id kept in each icon's tag, where "-1" marks the add cell. Leaving
 * the group calls the server first, and only on success clears local messages and the
 * conversation.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CMemberListBean;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CMemberListCallback;
import com.peldetia.www.top6000.callback.ErrorCallback;

import in.srain.cube.views.ptr.ui.GridActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import lib.http.client.util.HttpClient;

import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

public class CMemberListActivity extends GridActivity implements View.OnClickListener {

    /**
     * Both extras are keyed by names qualified with this class; start writes them and handleIntent
     * reads them back.
     */
    private static final String EXTRA_ID = "com.peldetia.www.top6000.activitiy.CMemberListActivity.id";
    private static final String EXTRA_TITLE = "com.peldetia.www.top6000.activitiy.CMemberListActivity.title";

    /**
     * Group id taken from the intent; it is sent with both server requests and every Rong call,
     * and incoming Group events are matched against it.
     */
    String groupId;
    private String groupName;

    private TextView groupNameView;

    TextView membersTitleView;
    Button logoutButton;

    /**
     * Recomputed on each member-list response; the leave button is made visible only when false,
     * and group editing is opened only when true.
     */
    boolean isOwner;

    Switch msgFilterSwitch;

    public static void start(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, CMemberListActivity.class);
        intent.putExtra(EXTRA_ID, groupId);
        intent.putExtra(EXTRA_TITLE, groupName);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes this activity so onEventMainThread receives Group updates; the matching
        // unregister happens in onDestroy.
        RongContext.getInstance().getEventBus().register(this);
    }

    /**
     * Ignores events when no group id is known or the event is for another group; for this group
     * it stores the new name, updates the header and auto-refreshes to reload the members.
     */
    public void onEventMainThread(Group group) {
        if (groupId == null || !groupId.equals(group.getId()))
            return;
        groupName = group.getName();
        groupNameView.setText(groupName);

        ptrLayout.autoRefresh();
    }

    @Override
    public void handleIntent(Intent intent) {
        groupId = intent.getStringExtra(EXTRA_ID);
        groupName = intent.getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected View getHeaderView() {
        // Horizontal padding plus equal 18dp spacing both ways keeps the four member cells evenly
        // spaced.
        gridView.setPadding(DensityUtil.dip2px(10), 0, DensityUtil.dip2px(10), 0);
        gridView.setHorizontalSpacing(DensityUtil.dip2px(18));
        gridView.setVerticalSpacing(DensityUtil.dip2px(18));

        View view = View.inflate(this, R.layout.go_edit_group_name, null);
        groupNameView = (TextView) view.findViewById(R.id.group_name);
        membersTitleView = (TextView) view.findViewById(R.id.group_members);
        logoutButton = (Button) view.findViewById(R.id.logout_group);
        groupNameView.setText(groupName);

        msgFilterSwitch = (Switch) view.findViewById(R.id.msg_filter);
        // The status arrives asynchronously, and the switch is checked only for DO_NOT_DISTURB; on
        // error the switch keeps its layout default.
        io.rong.imkit.RongIM.getInstance().getRongIMClient().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                msgFilterSwitch.setChecked(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        // Each toggle writes the new status straight back to Rong: checked means DO_NOT_DISTURB,
        // unchecked means NOTIFY, and no result callback is passed.
        msgFilterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                io.rong.imkit.RongIM.getInstance().getRongIMClient().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, b ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
            }
        });

        return view;
    }

    @Override
    protected View getFootView() {
        // An empty view keeps the grid footer blank.
        return new View(this);
    }

    @Override
    protected void loadPage(int page) {
        // The page number is not sent because paging is off, so one request fetches the whole
        // member list for this group; errors are dropped, and onAfter stops the loading indicators
        // either way.
        HttpClient.request().url(ApiUrls.GROUP_MEMBERS).addParam("access_token", User.getInstance().getAccess_token()).addParam("client_id", User.getInstance().getClient_id()).addParam("group_id", groupId).build().execute(new CMemberListCallback() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CMemberListBean response) {
                // setListData appends the add cell to this list before the grid shows it.
                CMemberListActivity.this.setListData(response.getUser());

                setTitle("群信息(" + response.getCount() + ")");
                // The first listed member is compared with the current user; for example, if the
                // list starts with user "12" and User.getId() is "12", isOwner is true and the
                // leave button is not made visible.
                isOwner = response.getUser() != null && response.getUser().get(0).getUser_id().equals(User.getId());
                // The button is only ever made visible here, never hidden again, so a later
                // refresh cannot hide it.
                if (!isOwner)
                    logoutButton.setVisibility(View.VISIBLE);

                membersTitleView.setText("全部群成员 (" + response.getCount() + ")");
            }

            @Override
            public void onAfter() {
                CMemberListActivity.this.stopAllLoading();
                super.onAfter();
            }
        });
    }

    @Override
    public void setListData(List data) {
        if (data == null)
            data = new ArrayList<Object>();
        // Trailing "add member" cell
        CMemberListBean.UserEntity entity = new CMemberListBean.UserEntity();
        entity.setUser_id("-1");
        data.add(entity);
        gridView.onFinishLoading(false, data);
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    protected int getPageSize() {
        // 4 * 3 - 1 = 11: three rows of four cells, less the one taken by the trailing add cell.
        return 4 * 3 - 1;
    }

    @Override
    protected int getColumnCount() {
        return 4;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object itemData) {
        CMemberListBean.UserEntity entity = (CMemberListBean.UserEntity) itemData;
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();

            view = View.inflate(this, R.layout.conversation_member_list, null);

            holder.member_icon = (ImageView) view.findViewById(R.id.member_icon);
            holder.member_name = (TextView) view.findViewById(R.id.member_name);

            holder.member_icon.setOnClickListener(this);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.member_icon.setTag(entity.getUser_id());
        // The "-1" add cell shows no name and the add image instead of loading an avatar.
        if ("-1".equals(entity.getUser_id())) {
            holder.member_name.setText("");
            holder.member_icon.setImageResource(R.mipmap.compose_pic_add_highlighted);
        } else {
            holder.member_name.setText(entity.getNick());
            ImageLoader.displayImage(holder.member_icon, entity.getAvatar());
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_icon:
                String userId = v.getTag().toString();
                if ("-1".equals(userId)) {
                    CreateChatGroupActivity.start(this, groupId);
                } else {
                    User2Activity.start(this, userId);
                }
                break;
            case R.id.go_all_members:
                AllGroupMemberActivity.start(this, groupId);
                break;
            case R.id.go_edit_group:
                // Editing opens only for the owner; a tap from anyone else is ignored.
                if (isOwner)
                    EditGroupActivity.start(this, groupId, groupName);
                break;
            case R.id.clear_msg:
                // Clearing happens only after the user confirms the dialog, through initViews.
                new AlertDialog.Builder(this).setMessage("您确定要清空聊天记录吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        initViews();
                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.logout_group:
                if (!isOwner)
                    new AlertDialog.Builder(this).setMessage("您确定要退出并清除聊天记录吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            quitGroupAndClear();
                        }
                    }).setNegativeButton("取消", null).show();
                break;
        }
    }

    /**
     * Caches the icon and name views of one grid cell so buildView does not look them up again on
     * reuse.
     */
    class ViewHolder {
        ImageView member_icon;
        TextView member_name;
        String Tag;
    }

    /**
     * Clears the stored group messages through the Rong client and shows a toast with the result;
     * a false result counts as a failure just like onError.
     */
    final void initViews() {
        io.rong.imlib.RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                ToastUtil.show(CMemberListActivity.this, bool ? "操作成功" : "操作失败");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.show(CMemberListActivity.this, "操作失败");
            }
        });
    }

    /**
     * The progress dialog shown first is dismissed on every outcome: network error, non-zero
     * server code, and both Rong callbacks.
     */
    final void quitGroupAndClear() {
        showProgress("正在退出并清空聊天数据...");

        HttpClient.request().url(ApiUrls.QUIT_GROUP).addParam("access_token", User.getInstance().getAccess_token()).addParam("client_id", User.getInstance().getClient_id()).addParam("group_id", groupId).build().execute(new ErrorCallback() {
            @Override
            public void onError(Request request, Exception e) {
                CMemberListActivity.this.dismissProgressDialog();
            }

            @Override
            public void onResponse(MyError response) {
                Logger.log(response.toString());
                // Code 0 means the server accepted the leave; only then are local messages
                // cleared, the conversation removed, and the home screen opened before this
                // activity finishes.
                if (response.getCode() == 0) {
                    io.rong.imlib.RongIMClient.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean bool) {
                            CMemberListActivity.this.dismissProgressDialog();
                            ToastUtil.show(CMemberListActivity.this, bool ? "操作成功" : "操作失败");
                            io.rong.imkit.RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, groupId);

                            HomeActivity.start(CMemberListActivity.this);
                            finish();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            CMemberListActivity.this.dismissProgressDialog();
                            ToastUtil.show(CMemberListActivity.this, "操作失败");
                        }
                    });
                } else {
                    CMemberListActivity.this.dismissProgressDialog();
                    // Any other code shows the server's info text in a plain dialog.
                    showDialog(response.getInfo());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no Group event reaches this activity after it is
        // torn down.
        RongContext.getInstance().getEventBus().unregister(this);

        super.onDestroy();
    }

    private void showDialog(String s) {
        new AlertDialog.Builder(this).setMessage(s).setPositiveButton("确定", null).show();
    }
}
