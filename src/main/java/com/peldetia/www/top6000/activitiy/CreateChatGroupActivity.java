/*
 * Lets the user pick users from a pull-to-refresh list and either create a new chat group or, when
 * started with a group id, invite them to that group. start() puts the optional group id in the
 * intent, and handleIntent() reads it back into a field that decides the title, the URL used by
 * createGroup() and how its reply is handled. loadPage() fills the rows from the user list or the
 * search endpoint, depending on searchKeyword. Ticking a row posts a GroupMemberId event that
 * onEventMainThread() applies to selectedMemberIds; buildView() reads that list to restore check
 * states, and getSelectedIds() joins it for the request. The EventBus register in onCreate and
 * unregister in onDestroy bracket this event flow.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CommentCallback;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.ListActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;

import lib.http.client.util.HttpClient;
import lib.http.client.util.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.KeyboardUtil;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

/**
 * 创建群
 */

public class CreateChatGroupActivity extends ListActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Target group for invitations; null or empty means a new group is created instead. It is set
     * from the intent extra in handleIntent().
     */
    String groupId;
    private String searchKeyword;
    /**
     * Ids of ticked rows, kept here rather than in the views so that recycled rows in buildView()
     * can show the right check state.
     */
    private ArrayList<String> selectedMemberIds = new ArrayList<>();
    private static final String TYPE_EXTRA = "com.peldetia.www.top6000.activitiy.CreateChatGroupActivity.type";
    /**
     * A null or empty groupId leaves the extra unset, so the screen opens in create mode.
     */
    public static void start(Context context,String groupId) {
        Intent starter = new Intent(context, CreateChatGroupActivity.class);
        if(!TextUtils.isEmpty(groupId)) {
            starter.putExtra(TYPE_EXTRA, groupId);
        }
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
         groupId =intent.getStringExtra(TYPE_EXTRA);
    }

    /**
     * Receives the events that onClick() posts for fans_check, and EventBus delivers them on the
     * main thread because of the method name. An add appends the id, and a remove drops the first
     * matching id.
     */
    public void onEventMainThread(GroupMemberId id){
        if(id.isAdd){
            selectedMemberIds.add(id.id);
        }else{
            selectedMemberIds.remove(id.id);
        }
        Logger.log(getSelectedIds());
    }

    @Override
    public View getTitleBarView() {
        // The title bar is this inflated layout, which carries the search field; the search icon
        // is scaled to a 14dp square before it is set as the field's left drawable.
        View view=View.inflate(this, R.layout.activity_create_chat_group,null);
        final EditText searchEdit= (EditText) view.findViewById(R.id.search_user);
        Drawable leftDrawable=getResources().getDrawable(R.drawable.umeng_socialize_search_icon);
        leftDrawable.setBounds(0,0,DensityUtil.dpToPx(14.0F),DensityUtil.dpToPx(14.0F));
        searchEdit.setCompoundDrawables(leftDrawable,null,null,null);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, but returning true consumes
                // every editor action, including other ones.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    search(searchEdit.getText().toString());
                    KeyboardUtil.hide(searchEdit,CreateChatGroupActivity.this);
                }
                return true;
            }
        });
        return view;
    }

    /**
     * Stores the keyword that loadPage(int) reads. An empty keyword switches back to the plain user list.
     */
    private void search(String keyword) {
        searchKeyword =keyword;
        ptrLayout.autoRefresh();
    }

    private void initViews() {
        // The title text is reused in the progress message built in onClick(), for example
        // "正在创建群聊...".
        setTitle(TextUtils.isEmpty(groupId)?"创建群聊":"邀请加入");
        // The ptr_progress view acts as the confirm button that leads to createGroup().
        findViewById(R.id.ptr_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.ptr_progress).setOnClickListener(this);
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loadPage(int page) {
        // The page number is 1-based. Page 1 gives offset 0, and page 3 gives offset 20 with
        // getPageSize() = 10.
        HttpClient.newRequest().url(TextUtils.isEmpty(searchKeyword)?ApiUrls.USER_LIST:ApiUrls.SEARCH_USER)
                .addParam("access_token", User.getToken())
                .addParam("client_id", User.getClient())
                .addParam("user_id", User.getId())
                .addParam("search", searchKeyword)
                .addParam("offset", String.valueOf((page-1)*getPageSize()))
                .addParam("size", String.valueOf(getPageSize()))
                .build()
                .execute(new CommentCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<CommentContent> response) {
                        // Each response replaces the list data. onAfter() then stops the loading
                        // indicator, whether the request succeeded or failed.
                        CreateChatGroupActivity.this.setListData(response);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        CreateChatGroupActivity.this.stopLoading();
                    }
                });
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    /**
     * Used both as the request size and as the offset step in loadPage(int).
     */
    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row tag is the ViewHolder set in buildView(...), and its id is the row's user id.
        User2Activity.start(this,((ViewHolder)view.getTag()).id);
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object object) {
        ViewHolder holder=null;
        // Each list item is a CommentContent whose getUser() supplies the row's id, avatar,
        // nickname and fan count.
        CommentContent item= (CommentContent) object;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate(this,R.layout.create_chat_group_item,null);
            holder.fans_head= (ImageView) convertView.findViewById(R.id.fans_head);
            holder.fans_name= (TextView) convertView.findViewById(R.id.fans_name);
            holder.fans_num= (TextView) convertView.findViewById(R.id.fans_num);
            holder.fans_check= (CheckBox) convertView.findViewById(R.id.fans_check);
            holder.fans_action= (CheckBox) convertView.findViewById(R.id.fans_action);
            // Both check boxes report to this activity's onClick() and carry what it needs in
            // their tags: fans_check holds the user id string, and fans_action holds the whole
            // item.
            holder.fans_check.setOnClickListener(this);
            holder.fans_action.setOnClickListener(this);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        holder.id=item.getUser().getId();
        ImageLoader.display(holder.fans_head,item.getUser().getImg());
        holder.fans_name.setText(item.getUser().getNick());
        holder.fans_num.setText("粉丝 "+item.getUser().getFen());
        holder.fans_action.setTag(item);
        holder.fans_check.setTag(item.getUser().getId());
        // The check state is recomputed from selectedMemberIds on every bind, because convertView
        // may be a recycled row that showed a different user.
        holder.fans_check.setChecked(selectedMemberIds.contains(item.getUser().getId()));
        // fans_action shows as checked when is_focused is "1", meaning the user is already
        // followed.
        holder.fans_action.setChecked("1".equals(item.getIs_focused()));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ptr_progress:
                showProgress("正在"+getTitleText()+"...");
                createGroup();
                break;
            case R.id.fans_check:
                // The box has already toggled by the time onClick runs. So isChecked() true means
                // it was just ticked (add), and false means it was just unticked (remove).
                EventBus.getDefault().post(GroupMemberId.getInstance(((CheckBox)v).isChecked(),v.getTag().toString()));
                break;
            case R.id.fans_action:
                CommentContent item= (CommentContent) v.getTag();
                // With the same toggle timing, checked now means the box was unchecked, so the
                // user isn't followed yet and a follow request is sent. Otherwise the user was
                // followed, so the click opens a private chat and re-checks the box to keep its
                // followed look.
                if(((CheckBox)v).isChecked()){
                    toggleFollow(item);
                }else{
                    RongIM.getInstance().startPrivateChat(this,item.getUser().getId(),item.getUser().getNick());
                    ((CheckBox)v).setChecked(true);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
        }
    }

    /**
     * One holder per inflated row, stored as the row's tag. Its id is rewritten on each bind and
     * read by onItemClick().
     */
    class ViewHolder{
        String id;
        ImageView fans_head;
        TextView fans_name;
        TextView fans_num;
        CheckBox fans_check;
        CheckBox fans_action;
    }

    static class GroupMemberId{
        boolean isAdd;
        String id;
        static GroupMemberId instance;
        private GroupMemberId(boolean isAdd, String id) {
            this.isAdd = isAdd;
            this.id = id;
        }

        /**
         * Only one object ever exists: the first call creates it, and later calls overwrite its
         * fields and return the same object. A receiver therefore sees the values of the latest
         * call.
         */
        public static GroupMemberId getInstance(boolean isAdd, String id) {
            if(instance==null){
                synchronized (GroupMemberId.class){
                    if(instance==null){
                        instance=new GroupMemberId(isAdd,id);
                    }
                }
            }else{
                instance.isAdd= isAdd;
                instance.id=id;
            }
            return instance;
        }
    }

    private void createGroup() {
        // This local groupId holds the comma-joined selected ids and is separate from the field
        // this.groupId.
        String groupId = getSelectedIds();
        Logger.log(groupId+User.getInstance().toString()+this.groupId);
        // Create mode posts to CREATE_GROUP and invite mode to INVITE_TO_GROUP. The same id string
        // is sent as both group_user and user_id. group_name is a fixed prefix plus the current
        // milliseconds, so each created group gets a distinct default name.
        HttpClient.newRequest().url(TextUtils.isEmpty(this.groupId)?ApiUrls.CREATE_GROUP:ApiUrls.INVITE_TO_GROUP)
                .addParam("access_token", User.getInstance().getAccess_token())
                .addParam("client_id", User.getInstance().getClient_id())
                .addParam("group_name", "摄影大咖"+System.currentTimeMillis())
                .addParam("group_user", groupId)
                .addParam("group_id",this.groupId)
                .addParam("user_id", groupId)
                .build()
                .execute(new StringCallback() {

            @Override
            public void onError(Request request, Exception e) {
                // The progress dialog shown in onClick() is dismissed on both the error and the
                // response path.
                CreateChatGroupActivity.this.dismissProgressDialog();
                e.printStackTrace();
                ToastUtil.show(getApplicationContext(),"操作失败");
            }

            @Override
            public void onResponse(String response) {
                CreateChatGroupActivity.this.dismissProgressDialog();
                Logger.log(response);
                try {
                    JSONObject json=new JSONObject(response);
                    // A reply without a data object, or one that fails to parse, leaves the screen
                    // open with nothing shown.
                    if(json.has("data")){
                        JSONObject data=json.getJSONObject("data");
                        // A group_id in data means a group was created, so the screen closes and
                        // the new group chat opens. Otherwise the reply's group_name and group_img
                        // refresh the cached info for the existing group this.groupId.
                        if(data.has("group_id")){
                            CreateChatGroupActivity.this.finish();
                            RongIM.getInstance().startGroupChat(CreateChatGroupActivity.this,data.get("group_id").toString(),data.get("group_name").toString());
                        }else{
                            CreateChatGroupActivity.this.finish();
                            RongIM.getInstance().refreshGroupInfoCache(new Group(CreateChatGroupActivity.this.groupId,data.getString("group_name"), Uri.parse(data.getString("group_img"))));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void toggleFollow(final CommentContent item) {
        Logger.log(item.getUser().getId());
        // A request is sent only for a user who isn't followed; when is_focused is already "1",
        // nothing is sent.
        if(!"1".equals(item.getIs_focused())){
            HttpClient.newRequest().url(ApiUrls.FOLLOW_USER).addParam("access_token", User.getInstance().getAccess_token())
                    .addParam("client_id", User.getInstance().getClient_id())
                    .addParam("user_id", item.getUser().getId())
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    Logger.log(response);
                    try {
                        JSONObject json=new JSONObject(response);
                        // Only data "1" marks the item as followed, so later binds show the box
                        // checked. "2" and "3" just show a toast and leave the item unchanged.
                        if("1".equals(json.getString("data"))){
                            item.setIs_focused("1");
                            ToastUtil.show(getApplication(),"关注成功");
                        }else if("2".equals(json.getString("data"))){
                            ToastUtil.show(getApplication(),"取消关注");
                        }else if("3".equals(json.getString("data"))){
                            ToastUtil.show(getApplication(),"自己不能关注自己");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Adds a comma after each id, so ids a and b give "a,b," and an empty selection gives an empty
     * string.
     */
    public String getSelectedIds(){
        StringBuilder stringBuilder=new StringBuilder();
        for(String s:selectedMemberIds){
            stringBuilder.append(s);
            stringBuilder.append(",");
        }
        return stringBuilder.toString();
    }
}
