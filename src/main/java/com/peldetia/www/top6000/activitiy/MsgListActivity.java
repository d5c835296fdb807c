/*
 * Shows one paged list of messages or user activity for a single type key, which start(Context,
 * String) puts in the intent's type and handleIntent(Intent) stores in msgType. That key then
 * drives every later step: initViews() picks the title, loadPage(int) sends it to the messages
 * endpoint and to MsgListCallback, buildView(...) picks the layout, bean class and binder, and
 * onItemClick(...) decides whether a row opens PhotoDetailsActivity. Rows are recycled through a
 * ViewHolder kept as the view's tag, and the holder's id is the value a click reads. Results go to
 * the base ListActivity through setListData, and onAfter calls stopLoading to end the loading
 * state.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.MsgListCallback;
import lib.http.client.util.HttpClient;

import in.srain.cube.views.ptr.ui.ListActivity;

import java.util.List;

import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;

public class MsgListActivity extends ListActivity {

    /**
     * Assigned only in handleIntent(Intent) and read by the switches in initViews(),
     * buildView(...) and onItemClick(...), so a row's layout and click behaviour depend on it
     * staying the same.
     */
    private String msgType;

    /**
     * The message type travels in the intent's MIME type slot, not in an extra, and handleIntent(Intent)
     * reads it back with getType(). It should be one of the eight keys switched on below.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, MsgListActivity.class);
        starter.setType(type);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public int getDividerHeight() {
        return 1;
    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    /**
     * The same eight keys appear here, in buildView(...) and in onItemClick(...), so a new message
     * type needs a case in all three.
     */
    private void initViews() {
        // A key outside the eight cases matches nothing and leaves the title as this empty string.
        String title = "";
        switch (msgType) {
            case "myping":
                title = ("我的评论");
                break;
            case "cang":
                title = ("收藏");
                break;
            case "guan":
                title = ("关注");
                break;
            case "myzang":
                title = ("我的点赞");
                break;
            case "ping":
                title = ("评论");
                break;
            case "xin":
                title = ("私信");
                break;
            case "zang":
                title = ("点赞");
                break;
            case "system":
                title = ("系统消息");
                break;
        }
        setTitle(title);
    }

    // the message type arrives as the intent's type
    @Override
    public void handleIntent(Intent intent) {
        msgType = intent.getType();
    }

    // requests one page of messages
    @Override
    public void loadPage(final int page) {
        // Logs the current type key before each request.
        Logger.log(msgType);
        // Page 1 maps to offset 0. With getPageSize() at 10, page 3 asks for offset 20 and size 10.
        // msgType is sent as the type parameter and is also handed to MsgListCallback.
        HttpClient.get()
                .url(ApiUrls.MESSAGES)
                .addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("type", msgType)
                .addParams("offset", String.valueOf((page - 1) * getPageSize()))
                .addParams("size", String.valueOf(getPageSize()))
                .build()
                .execute(new MsgListCallback(msgType) {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only the stack trace is printed. setListData(...) is not called, so the
                        // list stays as it was.
                        e.printStackTrace();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Stopping the loading state here rather than in onResponse or onError
                        // lets one call cover both outcomes.
                        MsgListActivity.this.stopLoading();
                    }

                    @Override
                    public void onResponse(List response) {
                        // buildView(...) later casts each item to PingBean or XinBean according to
                        // msgType, so the list built by MsgListCallback for that same msgType must
                        // hold the matching bean class.
                        MsgListActivity.this.setListData(response);
                    }
                });
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    // page size
    @Override
    public int getPageSize() {
        return 10;
    }

    /**
     * One holder class serves every layout. Each binder looks up only the views its layout uses,
     * so system rows leave album, user_name and user_head null. id is what onItemClick(...) passes
     * on: the shuju id for PingBean rows and the user id for XinBean rows.
     */
    class ViewHolder {
        ImageView user_head;
        ImageView album;
        TextView user_name;
        TextView publish_time;
        TextView text_content;
        String id;
        TextView text_num;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // holder.id was rewritten on the row's latest bind, so it belongs to the clicked item even
        // in a recycled view. The myping, cang, myzang, ping and zang keys open photo details with
        // that id, while guan, xin and system rows do nothing.
        ViewHolder holder = (ViewHolder) view.getTag();
        switch (msgType) {
            case "myping":
                PhotoDetailsActivity.start(MsgListActivity.this, holder.id);
                break;
            case "cang":
                PhotoDetailsActivity.start(MsgListActivity.this, holder.id);
                break;
            case "guan":
                break;
            case "myzang":
                PhotoDetailsActivity.start(MsgListActivity.this, holder.id);
                break;
            case "ping":
                PhotoDetailsActivity.start(MsgListActivity.this, holder.id);
                break;
            case "xin":
                break;
            case "zang":
                PhotoDetailsActivity.start(MsgListActivity.this, holder.id);
                break;
            case "system":
                break;
        }
    }

    // builds the item view for the current message type
    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object item) {
        // myping, cang, guan, myzang and zang all end in bindPingItem (cang, guan and myzang
        // through wrappers that only forward), so these differ only by layout, and myping and ping
        // share msg_ping_item. xin and system use XinBean items. An unknown key returns null.
        switch (msgType) {
            case "myping":
                return bindCangItem(R.layout.msg_ping_item, convertView, (MsgListCallback.PingBean) item);
            case "cang":
                return bindCangItem(R.layout.msg_cang_item, convertView, (MsgListCallback.PingBean) item);
            case "guan":
                return bindGuanItem(R.layout.msg_guan_item, convertView, (MsgListCallback.PingBean) item);
            case "myzang":
                return bindZanItem(R.layout.msg_myzan_item, convertView, (MsgListCallback.PingBean) item);
            case "ping":
                return bindPingItem(R.layout.msg_ping_item, convertView, (MsgListCallback.PingBean) item);
            case "xin":
                return bindUserItem(R.layout.msg_xin_item, convertView, (MsgListCallback.XinBean) item);
            case "zang":
                return bindZanItem(R.layout.msg_zan_item, convertView, (MsgListCallback.PingBean) item);
            case "system":
                return bindXinItem(R.layout.msg_system_item, convertView, (MsgListCallback.XinBean) item);
        }
        return null;
    }

    /**
     * Binds system rows: only the time and content views are looked up. A recycled convertView is
     * assumed to carry this binder's holder, which holds while msgType, and so the layout, stays
     * the same.
     */
    private View bindXinItem(@LayoutRes int res, View convertView, MsgListCallback.XinBean item) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(MsgListActivity.this, res, null);
            holder.publish_time = (TextView) convertView.findViewById(R.id.publish_time);
            holder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.id = item.getUser_id();
        holder.text_content.setText(item.getContent());
        holder.publish_time.setText(item.getCtime());
        return convertView;
    }

    /**
     * Binds private-message rows. The name and avatar come from getUser2() rather than from the
     * row's user id, and text_num is looked up but never given text here.
     */
    private View bindUserItem(@LayoutRes int res, View convertView, MsgListCallback.XinBean item) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(MsgListActivity.this, res, null);

            holder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
            holder.text_num = (TextView) convertView.findViewById(R.id.text_num);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);

            holder.publish_time = (TextView) convertView.findViewById(R.id.publish_time);
            holder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.id = item.getUser_id();
        ImageLoader.loadAvatar(holder.user_head, item.getUser2().getImg());
        holder.user_name.setText(item.getUser2().getNick());
        holder.text_content.setText(item.getContent());
        holder.publish_time.setText(item.getCtime());
        return convertView;
    }

    private View bindCangItem(@LayoutRes int res, View convertView, MsgListCallback.PingBean item) {
        return bindPingItem(res, convertView, item);
    }

    private View bindZanItem(@LayoutRes int res, View convertView, MsgListCallback.PingBean item) {
        return bindPingItem(res, convertView, item);
    }

    private View bindGuanItem(@LayoutRes int res, View convertView, MsgListCallback.PingBean item) {
        return bindPingItem(res, convertView, item);
    }

    /**
     * The avatar click listener is attached once, when the row is inflated. It reads the user id
     * from the avatar's tag, not from a captured item, so one listener serves every item the
     * recycled row later shows.
     */
    private View bindPingItem(@LayoutRes int res, View convertView, MsgListCallback.PingBean item) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(MsgListActivity.this, res, null);

            holder.user_head = (ImageView) convertView.findViewById(R.id.user_head);
            holder.album = (ImageView) convertView.findViewById(R.id.album);
            holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            holder.publish_time = (TextView) convertView.findViewById(R.id.publish_time);
            holder.text_content = (TextView) convertView.findViewById(R.id.text_content);
            holder.user_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    User2Activity
                            .start(MsgListActivity.this,
                                    v.getTag().toString());
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.id = item.getShuju().getId();
        // This tag has to be set on each bind, because the shared listener calls toString() on it
        // to open the profile.
        holder.user_head.setTag(item.getUser().getId());
        ImageLoader.loadAvatar(holder.user_head, item.getUser().getImg());
        ImageLoader.loadThumbnail(holder.album, item.getShuju().getImg());
        holder.user_name.setText(item.getUser().getNick());
        // The shuju name is shown inside curly quotation marks; a name X shows as “X”.
        holder.text_content.setText("“" + item.getShuju().getName() + "”");
        holder.publish_time.setText(item.getCtime());
        return convertView;
    }

}
