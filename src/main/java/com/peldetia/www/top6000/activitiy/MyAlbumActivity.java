/*
 * Lists the signed-in user's own images ten per page, with a title that shows a count passed in by
 * the caller. start(Context, String) puts the count in an extra, handleIntent(Intent) reads it,
 * and onCreate builds the title from it. loadPage(int) requests the images with the screen width
 * and a 241 dp height, and the HoImAttribute list from HolmCallback goes to setListData. Each
 * row's ViewHolder binds one HoImAttribute, a row click opens photo details, and the holder's own
 * onClick handles the share and comment buttons.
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
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.HolmCallback;
import com.peldetia.www.top6000.umeng.config.ShareManagerClass;
import lib.http.client.util.HttpClient;

import in.srain.cube.views.ptr.ui.ListActivity;

import java.util.List;

import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ScreenUtil;

public class MyAlbumActivity extends ListActivity {

    /**
     * The extra key carries the full class path, so it is unlikely to collide with other extras in
     * the same intent.
     */
    private static final String EXTRA_COUNT = "com.peldetia.www.top6000.activitiy.MyAlbumActivity.count";
    /**
     * Kept as a string and used only in the title, so the caller decides how the count is
     * formatted.
     */
    private String albumCount;

    public static void start(Context  context,String count) {
        Intent starter = new Intent(context, MyAlbumActivity.class);
        starter.putExtra(EXTRA_COUNT, count);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // albumCount has to be set by handleIntent(Intent) before this line. A null count is
        // concatenated as the text "null".
        setTitle("我的作品(" + albumCount + ")");
    }

    @Override
    public void handleIntent(Intent intent) {
        // super.handleIntent runs first, then the extra is read.
        super.handleIntent(intent);
        albumCount = intent.getStringExtra(EXTRA_COUNT);
    }

    // requests one page of the user's own images
    @Override
    public void loadPage(int page) {
        // 10 * page - 10 is the offset for 1-based pages: page 2 gives 10. These literal 10s are
        // separate from getPageSize(), so changing one does not change the other. width is the
        // screen width in pixels, and height is 241 dp converted to pixels.
        HttpClient.get().url(ApiUrls.USER_IMAGES)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("did", User.getId())
                .addParams("query", "user")
                .addParams("offset", String.valueOf(10 * page - 10))
                .addParams("size", String.valueOf(10))
                .addParams("width", String.valueOf(ScreenUtil.getScreenWidth(this)))
                .addParams("height", String.valueOf(DensityUtil.dpToPx(241F)))
                .build()
                .execute(new HolmCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<HoImAttribute> response) {
                        // Logs "true" when the page has at least one image and "false" when it is
                        // null or empty.
                        Logger.log((response != null && response.size() != 0) + "");
                        MyAlbumActivity.this.setListData(response);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        MyAlbumActivity.this.stopLoading();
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

    // page size
    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ViewHolder holder= (ViewHolder) view.getTag();
        // holder.data is the last HoImAttribute bound to this row. It stays null if bind(Object)
        // only ever received another type, since bind returns early in that case.
        PhotoDetailsActivity.start(MyAlbumActivity.this,holder.data.getImageId());
    }

    // builds the item view
    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object item) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this, R.layout.my_album_item, null);
            // The ViewHolder constructor sets itself as the view's tag, which is what lets the
            // else branch read it back.
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(item);
        return convertView;
    }

    /**
     * Also the click listener for the row's four buttons. onClick reads data, so each action uses
     * whichever image this holder was bound to last.
     */
    class ViewHolder implements View.OnClickListener {

        HoImAttribute data;
        ImageView my_album_item;
        Button my_album_share;
        Button my_album_zan_num;
        Button my_album_cang_num;
        Button my_album_comm_num;
        TextView image_hot;

        public ViewHolder(View convertView) {
            my_album_item = (ImageView) convertView.findViewById(R.id.my_album_item);
            my_album_share = (Button) convertView.findViewById(R.id.my_album_share);
            my_album_zan_num = (Button) convertView.findViewById(R.id.my_album_zan_num);
            my_album_cang_num = (Button) convertView.findViewById(R.id.my_album_cang_num);
            my_album_comm_num = (Button) convertView.findViewById(R.id.my_album_comm_num);
            image_hot = (TextView) convertView.findViewById(R.id.image_hot);
            my_album_share.setOnClickListener(this);
            my_album_zan_num.setOnClickListener(this);
            my_album_cang_num.setOnClickListener(this);
            my_album_comm_num.setOnClickListener(this);

            setDrawable(my_album_share,R.mipmap.ic_share);
            setDrawable(my_album_zan_num,R.mipmap.ic_my_album_zan_num);
            setDrawable(my_album_cang_num,R.mipmap.ic_my_album_cang_num);
            setDrawable(my_album_comm_num,R.mipmap.ic_my_album_comm_num);

            convertView.setTag(this);
        }

        /**
         * setCompoundDrawables draws nothing without bounds, so each icon is given a 15 dp by 15
         * dp box and placed to the left of the button text.
         */
        public void setDrawable(TextView btn,int id) {
            Drawable drawable = getResources().getDrawable(id);
            drawable.setBounds(0, 0, DensityUtil.dpToPx(15F), DensityUtil.dpToPx(15F));
            btn.setCompoundDrawables(drawable, null, null, null);
        }

        /**
         * Anything other than a HoImAttribute is logged and rejected, leaving data and the views
         * as the previous bind set them.
         */
        public void bind(Object object) {
            if (object instanceof HoImAttribute) {
                data = (HoImAttribute) object;
            }else {
                Logger.log("com.peldetia.www.top6000.activitiy.MyAlbumActivity ：数据错误");
                return;
            }
            ImageLoader.loadImage(my_album_item, data.getImageUrl());
            image_hot.setText(data.getHot());
            my_album_zan_num.setText(data.getPraisedCount());
            my_album_cang_num.setText(data.getFavorCount());
            my_album_comm_num.setText(data.getPl_count());
        }

        @Override
        public void onClick(View v) {
            // Only the share and comment buttons have branches. Share passes the image id, URL and
            // name to ShareManagerClass, and comment passes the image id and comment count to
            // Commentary.
            switch (v.getId()) {
                case R.id.my_album_share:
                    new ShareManagerClass(MyAlbumActivity.this,"picture",data.getImageId(),data.getImageUrl(),data.getImageName());
                    break;
                case R.id.my_album_comm_num:
                    Commentary.launch(MyAlbumActivity.this,data.getImageId(),data.getPl_count());
                    break;
            }
        }
    }
}
