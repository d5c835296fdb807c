/*
 * Lists the users who liked or favorited one photo, using ListActivity's paged-list hooks. start()
 * passes the photo id and a type, and handleIntent reads them back. A type of "cang" selects the
 * favorites endpoint and title; any other value, including null, selects likes. loadPage fetches
 * ten entries per page and hands them to setListData. Each row shows an avatar, a nickname and a
 * time, and tapping a row opens that user's profile.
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
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CommentCallback;

import in.srain.cube.views.ptr.ui.ListActivity;

import org.wb.imageloader.ImageLoader;

import java.util.List;

public class AlbumThumActivity extends ListActivity {
    private static final String EXTRA_ID = "com.peldetia.www.top6000.activitiy.AlbumThumActivity.id";
    private static final String EXTRA_TYPE = "com.peldetia.www.top6000.activitiy.AlbumThumActivity.type";
    private String photoId, type;

    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, AlbumThumActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type must already hold the intent value at this point; while it is null the title reads
        // 点赞.
        setTitle("cang".equals(type) ? "收藏" : "点赞");
    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        photoId = intent.getStringExtra(EXTRA_ID);
        type = intent.getStringExtra(EXTRA_TYPE);
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void loadPage(int page) {
        // The offset counts from page 1: page 3 with size 10 gives (3 - 1) * 10 = 20.
        lib.http.client.util.HttpClient.post().url("cang".equals(type) ? ApiUrls.FAVOR_USERS : ApiUrls.THUMB_USERS)
                .addParams("access_token", User.getToken()).addParams("client_id", User.getClient())
                .addParams("cp_id", photoId).addParams("offset", String.valueOf((page - 1) * getPageSize()))
                .addParams("size", String.valueOf(getPageSize())).build().execute(new CommentCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<CommentContent> list) {
                setListData(list);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                stopLoading();
            }
        });
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The user id comes from the row's ViewHolder, which buildView refreshes on every bind, so
        // it matches the current item even after the row is recycled.
        User2Activity.start(this, ((ViewHolder) view.getTag()).id);
    }


    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object item) {
        CommentContent entity = (CommentContent) item;
        ViewHolder holder = null;
        // Rows are inflated once and then reused: the holder caches the child views on the row's
        // tag, and later binds only reset their content.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(AlbumThumActivity.this, R.layout.fans_item, null);
            holder.fans_head = (ImageView) convertView.findViewById(R.id.fans_head);
            holder.fans_name = (TextView) convertView.findViewById(R.id.fans_name);
            holder.fans_num = (TextView) convertView.findViewById(R.id.fans_num);
            // The action button in the shared fans_item layout is hidden, because this list has no
            // per-row action.
            convertView.findViewById(R.id.fans_action).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.displayAvatar(holder.fans_head, entity.getUser().getImg());
        holder.fans_name.setText(entity.getUser()
                .getNick());
        // The count field of the layout shows the entry's creation time here.
        holder.fans_num.setText(entity.getCtime());
        holder.id = entity.getUser().getId();
        return convertView;
    }

    class ViewHolder {
        ImageView fans_head;
        TextView fans_name, fans_num;
        String id;
    }
}
