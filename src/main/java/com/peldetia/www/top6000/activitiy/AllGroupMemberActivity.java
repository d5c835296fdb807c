/*
 * Shows every member of one chat group in a single unpaged list. The group id arrives through
 * handleIntent. loadPage posts it with the user's credentials and gives the member list to
 * setListData, ignoring the page number because paging is off. From onCreate until onDestroy the
 * activity subscribes to RongContext's event bus, and any Group event triggers an automatic
 * refresh. The title bar's 添加 action opens CreateChatGroupActivity for this group, and tapping a
 * member opens that user's profile.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CMemberListBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CMemberListCallback;

import in.srain.cube.views.ptr.ui.ListActivity;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Group;

import org.wb.imageloader.ImageLoader;

public class AllGroupMemberActivity extends ListActivity {
    private static final String EXTRA_ID = "com.peldetia.www.top6000.activitiy.AllGroupMemberActivity.id";
    String groupId;

    public static void start(Context mContext, String groupId) {
        Intent intent = new Intent(mContext, AllGroupMemberActivity.class);
        intent.putExtra(EXTRA_ID, groupId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        RongContext.getInstance().getEventBus().register(this);
    }

    /**
     * Called for every Group event posted on the RongContext bus while registered, and runs
     * ptrLayout.autoRefresh() on the main thread.
     */
    public void onEventMainThread(Group group) {
        ptrLayout.autoRefresh();
    }

    @Override
    public void handleIntent(Intent intent) {
        // The base handling runs first; then the group id is read from EXTRA_ID, the key that
        // start() writes.
        super.handleIntent(intent);
        groupId = intent.getStringExtra(EXTRA_ID);
    }

    @Override
    public void loadPage(int page) {
        // No page or size parameters are sent, so the whole member list comes back in one
        // response.
        lib.http.client.util.HttpClient.post().url(ApiUrls.GROUP_MEMBERS)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("group_id", groupId)
                .build().execute(new CMemberListCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CMemberListBean cMemberListBean) {
                // The members are the bean's user entries, and buildView turns each one into a
                // row.
                setListData(cMemberListBean.getUser());
            }

            @Override
            public void onAfter() {
                stopLoading();
                super.onAfter();

            }
        });
    }

    @Override
    public boolean isTitleBarVisible() {
        // Besides returning true, this sets up the title bar. The click handler reads groupId when
        // it is clicked, not when it is set, so the value from handleIntent is the one passed on.
        setTitle("群成员");
        setSubtitle("添加");
        setSubtitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateChatGroupActivity.start(AllGroupMemberActivity.this,groupId);
            }
        });
        return true;
    }

    @Override
    public int getDividerHeight() {
        return 1;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag is the ViewHolder set in buildView, and its Tag field holds the member's
        // user id.
        ViewHolder holder = (ViewHolder) view.getTag();
        User2Activity.start(this,holder.Tag);
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object item) {
        CMemberListBean.UserEntity groupMembersBean = (CMemberListBean.UserEntity) item;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(AllGroupMemberActivity.this, R.layout.group_members_item, null);

            viewHolder.member_icon = (ImageView) convertView.findViewById(R.id.user_head);
            viewHolder.member_name = (TextView) convertView.findViewById(R.id.user_nick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The user id is rewritten on every bind so that a recycled row opens the member it
        // currently shows.
        viewHolder.Tag = groupMembersBean.getUser_id();
        viewHolder.member_name.setText(groupMembersBean.getNick());
        ImageLoader.displayAvatar(viewHolder.member_icon, groupMembersBean
                .getAvatar());
        return convertView;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; without it the bus would keep this finished
        // activity and go on calling onEventMainThread.
        RongContext.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    class ViewHolder {
        ImageView member_icon;
        TextView member_name;
        String Tag;
    }
}
