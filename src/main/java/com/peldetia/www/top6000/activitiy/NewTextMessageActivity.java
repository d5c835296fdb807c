/*
 * Shows the members of one group and returns the tapped member to the caller. start() puts the
 * group id and title into the intent, handleIntent() reads them back, and loadPage() posts the
 * group id to the member-list endpoint. The response passes through setListData() into
 * buildView(), which draws one row per member. Before the list is shown, the current user is taken
 * out of it. Tapping a row finishes the activity with that member's user id and nick under
 * REPLY_ID and REPLY_NAME.
 */
package com.peldetia.www.top6000.activitiy;

import android.app.Activity;
import android.content.Intent;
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

import org.wb.imageloader.ImageLoader;

/**
 * 这个类用于选择要@的联系人
 */
public class NewTextMessageActivity extends ListActivity {
    /**
     * Both extra keys start with the class's full name, which keeps them apart from keys used by
     * other activities.
     */
    private static final String EXTRA_ID = "com.peldetia.www.top6000.activitiy.NewTextMessageActivity.id";
    private static final String EXTRA_TITLE = "com.peldetia.www.top6000.activitiy.NewTextMessageActivity.title";

    private String title;
    private String groupId;

    /**
     * Starts the screen for a result with request code 0x1d; onItemClick answers with result code
     * 1000.
     */
    public static void start(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, NewTextMessageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, 0x1d);
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void handleIntent(Intent intent) {
        // loadPage sends this value as group_id. It is null when the caller passed no id.
        groupId = intent.getStringExtra(EXTRA_ID);
        title = intent.getStringExtra(EXTRA_TITLE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tag is the ViewHolder set in buildView(...), and its data field holds the member
        // drawn in that row.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        Intent data = new Intent();
        data.putExtra("REPLY_ID", viewHolder.data.getUser_id());
        data.putExtra("REPLY_NAME", viewHolder.data.getNick());
        // The result code is 1000, not RESULT_OK, so the caller has to check for 1000.
        setResult(1000, data);
        finish();
    }

    @Override
    public void loadPage(int i) {
        // The page argument is ignored because paging is off, so the whole member list comes back
        // in one request.
        lib.http.client.util.HttpClient.post()
                .url(ApiUrls.GROUP_MEMBER_LIST)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("group_id", groupId)
                .build()
                .execute(new CMemberListCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(final CMemberListBean cMemberListBean) {
                        // Removes at most one entry: the first member whose user_id the current
                        // user's id ends with. The break stops the loop right after removal, so it
                        // never walks the shifted indices.
                        for (int i = 0; i < cMemberListBean.getUser().size(); i++) {
                            if (User.getId().endsWith(cMemberListBean.getUser().get(i).getUser_id())) {
                                cMemberListBean.getUser().remove(i);
                                break;
                            }
                        }
                        NewTextMessageActivity.this.setListData(cMemberListBean.getUser());
                    }

                    @Override
                    public void onAfter() {
                        // Ends the loading state for this request once the call has finished.
                        NewTextMessageActivity.this.stopLoading();
                        super.onAfter();
                    }
                });
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public View buildView(int i, View view, ViewGroup viewGroup, Object item) {
        ViewHolder viewHolder;
        // A recycled row reuses its cached holder. Otherwise de_item_reply is inflated and a new
        // holder is stored as its tag, which onItemClick reads later.
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(this, R.layout.de_item_reply, null);
            viewHolder = new ViewHolder();
            viewHolder.mUserName = (TextView) view.findViewById(R.id.text1);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.reply1);
            view.setTag(viewHolder);
        }
        if (viewHolder != null) {
            // data is rewritten on every bind, so a recycled row always reports the member it
            // currently shows.
            viewHolder.data = (CMemberListBean.UserEntity) item;
            viewHolder.mUserName.setText(viewHolder.data.getNick());
            ImageLoader.displayAvatar(viewHolder.mImageView, viewHolder.data.getAvatar());
        }
        return view;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    /**
     * Caches a row's name and avatar views together with the member bound to that row.
     */
    static class ViewHolder {
        TextView mUserName;
        ImageView mImageView;
        CMemberListBean.UserEntity data;
    }

}
