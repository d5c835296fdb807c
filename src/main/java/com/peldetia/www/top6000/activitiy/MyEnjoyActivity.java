/*
 * Shows the signed-in user's favourited images as a paged list and lets each row act on its image
 * or its author. loadPage asks the image query endpoint for ten items with query "cang", hands the
 * list to the ListActivity base through setListData, and ends loading in onAfter. buildView gives
 * each row a ViewHolder that binds one HoImAttribute and routes its button taps to share, author
 * page, comments, praise or follow. The praisingIds and followingIds lists are shared by every
 * holder and hold ids whose request has started but not finished, so repeat taps send nothing
 * until onAfter clears them.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.HoImAttribute;
import com.peldetia.www.top6000.beans.ThumbBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.HolmCallback;
import com.peldetia.www.top6000.callback.ThumbCallback;
import com.peldetia.www.top6000.umeng.config.ShareManagerClass;

import in.srain.cube.views.ptr.ui.ListActivity;

import java.util.ArrayList;
import java.util.List;

import lib.http.client.util.HttpClient;
import lib.http.client.util.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ScreenUtil;
import org.wb.util.ToastUtil;

/**
 * 我的收藏
 */
public class MyEnjoyActivity extends ListActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, MyEnjoyActivity.class);
        context.startActivity(starter);
    }

    // 点赞请求进行中的图片 id，防止重复请求
    List<String> praisingIds = new ArrayList<>();
    // 关注请求进行中的用户 id，防止重复请求
    List<String> followingIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的收藏");
    }

    @Override
    public void loadPage(int page) {
        // The offset is page * 10 - 10, so page 1 asks for offset 0 and page 3 for offset 20. The
        // same 10 is sent as size and returned by getPageSize. Width is the screen width in
        // pixels, and height is 241dp converted to pixels.
        HttpClient.newRequest().url(ApiUrls.IMAGE_QUERY).addParam("access_token", User.getInstance().getAccess_token()).addParam("client_id", User.getInstance().getClient_id())
                .addParam("did", User.getId()).addParam("query", "cang").addParam("offset", String.valueOf(page * 10 - 10)).addParam("size", String.valueOf(10))
                .addParam("width", String.valueOf(ScreenUtil.getScreenWidth(this))).addParam("height", String.valueOf(DensityUtil.dpToPx(241.0F))).build().execute(new HolmCallback() {
            // On failure setListData is not called and nothing is shown to the user. Only onAfter
            // still runs.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(List<HoImAttribute> response) {
                // Only logs whether the page is non-empty. An empty or null list is still passed
                // to setListData(...).
                Logger.log((response != null && response.size() != 0) + "");
                MyEnjoyActivity.this.setListData(response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // stopLoading() is called from onAfter, not onResponse, so it runs whatever the
                // outcome of the request.
                MyEnjoyActivity.this.stopLoading();
            }
        });
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    /**
     * Returns 10, the same number as the size parameter that loadPage(int) sends.
     */
    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the ViewHolder set in buildView(...). Every row comes from buildView(...),
        // so the cast holds.
        ViewHolder holder = (ViewHolder) view.getTag();
        // holder.data is whatever item bind(...) last stored in this row, so the detail page opens
        // for the image the row currently shows.
        PhotoDetailsActivity.start(this, holder.data.getImageId());
    }

    @Override
    public View buildView(int position, View view, ViewGroup parent, Object item) {
        ViewHolder holder;
        // A null view means no row can be recycled, so a new one is inflated and its holder is
        // stored as the tag. Otherwise the stored holder is reused, so findViewById and the icon
        // setup in the constructor run once per inflated row rather than once per bind.
        if (view == null) {
            view = View.inflate(this, R.layout.my_enjoy_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.bind(item);
        return view;
    }

    /**
     * Inner, non-static class, so its handlers reach the activity's praisingIds, followingIds,
     * resources and context. data holds the current row's item and is replaced on each bind.
     */
    class ViewHolder implements View.OnClickListener {

        ImageView user_head;
        ImageView my_enjoy_item;
        TextView user_name;
        TextView image_hot;
        Button my_enjoy_share;
        Button my_enjoy_cang_num;
        Button my_enjoy_zan_num;
        Button my_enjoy_comm_num;
        Button album_guan;
        TextView publish_time;
        HoImAttribute data;

        public ViewHolder(View rootView) {
            user_head = (ImageView) rootView.findViewById(R.id.user_head);
            my_enjoy_item = (ImageView) rootView.findViewById(R.id.my_enjoy_item);
            my_enjoy_share = (Button) rootView.findViewById(R.id.my_enjoy_share);
            my_enjoy_zan_num = (Button) rootView.findViewById(R.id.my_enjoy_zan_num);
            my_enjoy_cang_num = (Button) rootView.findViewById(R.id.my_enjoy_cang_num);
            my_enjoy_comm_num = (Button) rootView.findViewById(R.id.my_enjoy_comm_num);
            album_guan = (Button) rootView.findViewById(R.id.album_guan);
            image_hot = (TextView) rootView.findViewById(R.id.image_hot);
            user_name = (TextView) rootView.findViewById(R.id.user_name);
            publish_time = (TextView) rootView.findViewById(R.id.publish_time);
            user_head.setOnClickListener(this);
            album_guan.setOnClickListener(this);
            my_enjoy_share.setOnClickListener(this);
            my_enjoy_zan_num.setOnClickListener(this);
            my_enjoy_cang_num.setOnClickListener(this);
            my_enjoy_comm_num.setOnClickListener(this);

            // The icons do not depend on the item, so they are set once here rather than in
            // bind(...).
            setDrawable(my_enjoy_share, R.mipmap.ic_share);
            setDrawable(my_enjoy_comm_num, R.mipmap.ic_my_album_comm_num);
            setDrawable(my_enjoy_cang_num, R.mipmap.ic_my_album_canged_num);
            setDrawable(my_enjoy_zan_num, R.drawable.ic_my_album_zan_num);
        }

        /**
         * setCompoundDrawables draws the drawable with the bounds it already has, so the bounds
         * are set first to a 15dp square. The icon sits to the left of the text.
         */
        public void setDrawable(TextView txt, int res) {
            Drawable drawable = getResources().getDrawable(res);
            drawable.setBounds(0, 0, DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(15.0F));
            txt.setCompoundDrawables(drawable, null, null, null);
        }

        public void bind(Object item) {
            // Any other item type is only logged. In that case data and every view keep the values
            // from the previous bind.
            if (item instanceof HoImAttribute) {
                data = (HoImAttribute) item;
                ImageLoader.loadAvatar(user_head, data.getAvatar());
                ImageLoader.loadImage(my_enjoy_item, data.getImageUrl());
                image_hot.setText(data.getHot());
                user_name.setText(data.getNick());
                publish_time.setText(data.getUploadtime());
                my_enjoy_zan_num.setText(data.getPraisedCount());
                my_enjoy_cang_num.setText(data.getFavorCount());
                my_enjoy_comm_num.setText(data.getPl_count());
                // A flag of "1" means already followed or already praised and disables the button.
                // Any other value, including null, leaves it enabled.
                album_guan.setEnabled(!"1".equals(data.getIs_guan()));
                my_enjoy_zan_num.setEnabled(!"1".equals(data.getIsPraised()));
            } else {
                Logger.log("com.peldetia.www.top6000.activitiy.MyEnjoyActivity ：数据错误");
            }
        }

        @Override
        public void onClick(View v) {
            // Dispatches by the id of the tapped view. Every branch reads data, so it relies on
            // bind(...) having stored an item first.
            switch (v.getId()) {
                case R.id.my_enjoy_share:
                    new ShareManagerClass(MyEnjoyActivity.this, "picture", data.getImageId(),
                            data.getImageUrl(), data.getImageName());
                    break;
                case R.id.user_head:
                    User2Activity.start(MyEnjoyActivity.this, data.getUserId());
                    break;
                case R.id.my_enjoy_zan_num:
                    zan();
                    break;
                case R.id.album_guan:
                    guan();
                    break;
                case R.id.my_enjoy_comm_num:
                    Commentary.launch(MyEnjoyActivity.this, data.getImageId(), data.getPl_count());
                    break;
            }
        }

        /**
         * Sends a praise request for the bound image. Nothing is sent while a request for the same
         * image id is in flight. When the image's author id equals User.getId(), a toast is shown
         * instead.
         */
        private void zan() {
            if (!praisingIds.contains(data.getImageId())) {
                if (data.getUserId().equals(User.getId())) {
                    ToastUtil.show(getApplicationContext(), "自己不能对自己的作品进行点赞收藏");
                } else {
                    HttpClient.newRequest().url(ApiUrls.PRAISE).addParam("access_token", User.getInstance().getAccess_token())
                            .addParam("client_id", User.getInstance().getClient_id())
                            .addParam("userId", User.getInstance().getUser_id())
                            .addParam("cp_id", data.getImageId())
                            .build().execute(new ThumbCallback() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // The image id is added when the request starts. Until onAfter removes
                            // it, the contains check in zan() drops further taps on that image.
                            praisingIds.add(data.getImageId());
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(ThumbBean response) {
                            // Any non-null response counts as success. Setting isPraised to "1" on
                            // the item keeps the button disabled when bind(...) runs for this item
                            // again.
                            if (response != null) {
                                my_enjoy_zan_num.setEnabled(false);
                                data.setIsPraised("1");
                            }
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            // The id is removed in onAfter whatever the outcome, so a failed
                            // praise can be tried again.
                            praisingIds.remove(data.getImageId());
                        }
                    });
                }
            }
        }

        /**
         * Sends a follow request for the bound image's author. Taps for a user whose request is
         * still in flight are ignored, using the same add-in-onBefore, remove-in-onAfter pattern
         * as zan().
         */
        private void guan() {
            if (!followingIds.contains(data.getUserId())) {
                HttpClient.newRequest()
                        .url(ApiUrls.FOLLOW)
                        .addParam("access_token", User.getInstance().getAccess_token())
                        .addParam("client_id", User.getInstance().getClient_id())
                        .addParam("user_id", data.getUserId())
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                followingIds.add(data.getUserId());
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                followingIds.remove(data.getUserId());
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                            }

                            @Override
                            public void onResponse(String response) {
                                Logger.log(response);
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    // The "data" field decides the result. "1" marks the author as
                                    // followed and disables the button. "2" marks them as not
                                    // followed and enables it. "3" shows a toast and changes
                                    // nothing. Any other value is ignored.
                                    if ("1".equals(jo.getString("data"))) {
                                        data.setIs_guan("1");
                                        album_guan.setEnabled(false);
                                    } else if ("2".equals(jo.getString("data"))) {
                                        data.setIs_guan("0");
                                        album_guan.setEnabled(true);
                                    } else if ("3".equals(jo.getString("data"))) {
                                        ToastUtil.show(getApplication(), "自己不能关注自己");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        }
    }
}
