/*
 * Lists the user's friends, or users matching a search keyword, as rows with an avatar, nickname,
 * fan count, last upload and a follow checkbox. The header's search field stores the keyword and
 * triggers a refresh. loadPage picks FRIEND_LIST when the keyword is empty and SEARCH_USER
 * otherwise, and the keyword is cleared the next time the fragment becomes visible. Row taps open
 * a RongIM private chat, and the avatar opens the user's page. Checking the box for an unfollowed
 * user sends a follow request, and its numeric answer is shown as a toast.
 */
package com.peldetia.www.top6000.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import lib.http.client.util.callback.StringCallback;
import lib.http.client.util.HttpClient;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.activitiy.User2Activity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CommentCallback;

import in.srain.cube.views.ptr.ui.FragmentBaseList;

import io.rong.imkit.RongIM;
import io.rong.imkit.util.TimeUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.KeyboardUtil;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

public class FriendFragment extends FragmentBaseList implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Null or empty selects the friend list. search sets it, and setUserVisibleHint clears it.
     */
    private String keyword;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static FriendFragment newInstance() {
        Bundle args = new Bundle();
        FriendFragment fragment = new FriendFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View getHeaderView() {
        View view = View.inflate(getActivity(), R.layout.activity_create_chat_group, null);
        final EditText text = (EditText) view.findViewById(R.id.search_user);
        Drawable drawable = getResources().getDrawable(R.drawable.umeng_socialize_search_icon);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set explicitly to
        // 14 dp square.
        drawable.setBounds(0, 0, DensityUtil.dp2px(14), DensityUtil.dp2px(14));
        text.setCompoundDrawables(drawable, null, null, null);
        text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(text.getText().toString());
                    KeyboardUtil.hideKeyboard(text, getActivity());
                }
                return true;
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Coming back after a search clears the keyword and reloads the plain friend list;
            // without a prior search nothing reloads.
            if (keyword != null) {
                keyword = null;
                ptrLayout.autoRefresh();
            }
        }
    }

    private void search(String key) {
        keyword = key;
        ptrLayout.autoRefresh();
    }

    @Override
    public int getDividerHeight() {
        return 1;
    }

    @Override
    protected void loadPage(int page) {

        // The search parameter is sent to both URLs and is null for the plain list. The offset is
        // (page - 1) * 10, so page 2 would start at 10.
        HttpClient.post().url(TextUtils.isEmpty(keyword) ? ApiUrls.FRIEND_LIST : ApiUrls.SEARCH_USER).
                addParams("access_token", User.getToken()).
                addParams("client_id", User.getClient()).
                addParams("user_id", User.getId()).
                addParams("search", keyword).
                addParams("offset", String.valueOf((page - 1) * getPageSize())).
                addParams("size", String.valueOf(getPageSize())).
                build().
                execute(new CommentCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<CommentContent> contents) {
                        FriendFragment.this.setListData(contents);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Called in onAfter, so the loading indicator stops after both success and
                        // failure.
                        FriendFragment.this.stopLoading();
                    }
                });
    }

    @Override
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The holder is the tag set in buildView(...) for every row.
        ViewHolder holder = (ViewHolder) view.getTag();
        // The chat title is the nickname currently shown in the row.
        RongIM.getInstance().startPrivateChat(getActivity(), holder.id, holder.user_nick.getText().toString());
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object data) {
        ViewHolder mHolder;
        CommentContent friend = (CommentContent) data;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(getActivity(), R.layout.msg_friend_item, null);
            mHolder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
            mHolder.user_nick = (TextView) convertView.findViewById(R.id.user_nick);
            mHolder.user_fans_num = (TextView) convertView.findViewById(R.id.user_fans_num);
            mHolder.user_last_pic = (TextView) convertView.findViewById(R.id.user_last_pic);
            mHolder.user_last_pic_time = (TextView) convertView.findViewById(R.id.user_last_pic_time);
            mHolder.user_action = (CheckBox) convertView.findViewById(R.id.user_action);
            mHolder.last_msg = convertView.findViewById(R.id.last_msg);
            // Both listeners are attached once per inflated row. Recycled rows keep them, and only
            // their tags change on rebinding.
            mHolder.user_action.setOnClickListener(this);
            mHolder.user_head.setOnClickListener(this);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The user id goes into the holder for onItemClick and onto the avatar's tag for onClick.
        mHolder.id = friend.getUser().getId();
        mHolder.user_head.setTag(mHolder.id);
        ImageLoader.displayAvatar(mHolder.user_head, friend.getUser().getImg());
        mHolder.user_nick.setText(friend.getUser().getNick());
        // The label reads "fans" followed by the count.
        mHolder.user_fans_num.setText("粉丝 " + friend.getUser().getFen());

        // Rows without an upload time hide the last-upload block. uploadtime holds seconds, so it
        // is multiplied by 1000 for milliseconds (1700000000 becomes 1700000000000), and a
        // non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(friend.getUploadtime())) {
            mHolder.last_msg.setVisibility(View.GONE);
        } else {
            mHolder.last_msg.setVisibility(View.VISIBLE);
            mHolder.user_last_pic_time.setText(TimeUtils.formatData(Long.parseLong(friend.getUploadtime()) * 1000));
            mHolder.user_last_pic.setText("“" + friend.getLastpic() + "”");
        }
        // The row's bean rides on the checkbox, so onClick finds it without a position.
        mHolder.user_action.setTag(friend);
        // The box is checked only when is_focused equals "1"; any other value, null included,
        // shows it unchecked.
        mHolder.user_action.setChecked("1".equals(friend.getIs_focused()));
        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_action:
                CommentContent friend = (CommentContent) v.getTag();
                // The tap has already toggled the box, so checked here means it was unchecked
                // before: the user was not followed yet.
                if (((CheckBox)v).isChecked()) {
                    follow(friend);
                } else {
                    // an already followed user opens the chat and the box stays checked
                    RongIM.getInstance().startPrivateChat(getActivity(), friend.getUser().getId(), friend.getUser().getNick());
                    ((CheckBox)v).setChecked(true);
                }
                break;
            case R.id.user_head:
                // The avatar's tag is the user id set in buildView.
                User2Activity.start(getActivity(), v.getTag().toString());
                break;

        }
    }

    private void follow(final CommentContent content) {
        Logger.log(content.getUser().getId());
        // The request is skipped when the bean already shows is_focused "1".
        if (!"1".equals(content.getIs_focused()))
            HttpClient.post().url(ApiUrls.FOLLOW_USER).addParams("access_token", User.getInstance().getAccess_token()).addParams("client_id", User.getInstance().getClient_id()).addParams("user_id", content.getUser().getId()).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    // A failed request reloads the list, which redraws the checkbox from
                    // is_focused.
                    ptrLayout.autoRefresh();
                }

                @Override
                public void onResponse(String data) {
                    Logger.log(data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // An answer of "1" marks the bean as followed, so the box stays checked on
                        // rebinding. "2" (unfollowed) and "3" (cannot follow yourself) only show a
                        // toast and leave is_focused unchanged. Any other value does nothing, and
                        // a missing "data" key lands in the JSONException catch.
                        if ("1".equals(jsonObject.getString("data"))) {
                            content.setIs_focused("1");
                            ToastUtil.show(getActivity(), "关注成功");
                        } else if ("2".equals(jsonObject.getString("data"))) {
                            ToastUtil.show(getActivity(), "取消关注");
                        } else if ("3".equals(jsonObject.getString("data"))) {
                            ToastUtil.show(getActivity(), "自己不能关注自己");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * One holder per inflated row, kept as the row's tag. id holds the user id of the row
     * currently bound.
     */
    class ViewHolder {
        CheckBox user_action;
        ImageView user_head;
        TextView user_nick, user_fans_num, user_last_pic_time, user_last_pic;
        View last_msg;
        String id;
    }
}
