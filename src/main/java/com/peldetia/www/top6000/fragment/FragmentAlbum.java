/*
 * Shows a user's images in a two-column grid, paged ten at a time from ApiUrls.ALBUM_IMAGES.
 * newInstance stores the type and the user id in the arguments, onCreate reads them back and
 * registers with EventBus, and onDestroy unregisters. Image URLs carry an expiry time. When a cell
 * is rebound after its URL has expired, loadAttribute fetches that single item again and notifies
 * the adapter. Event.Progress and ThumbBean events trigger a pull-to-refresh, depending on the
 * type.
 */
package com.peldetia.www.top6000.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import lib.http.client.util.HttpClient;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.activitiy.PhotoDetailsActivity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.HoImAttribute;
import com.peldetia.www.top6000.beans.ThumbBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.HolmCallback;
import com.peldetia.www.top6000.utils.Event;
import com.peldetia.www.top6000.utils.ImageUrlUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.FragmentBaseGrid;

import java.util.List;

import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ScreenUtil;

public class FragmentAlbum extends FragmentBaseGrid {

    /**
     * Argument keys; newInstance and onCreate must use the same strings.
     */
    private static String typeKey = "com.peldetia.www.top6000.fragment.fragmentIml.FragmentAlbum.type";
    private static String userIdKey = "com.peldetia.www.top6000.fragment.fragmentIml.FragmentAlbum.user_id";
    /**
     * Type 0 sends query "user", and any other value sends "cang".
     */
    private int type;
    private String userId;

    public static FragmentAlbum newInstance(int type,String user_id) {
        Bundle args = new Bundle();
        args.putInt(typeKey, type);
        args.putString(userIdKey, user_id);
        FragmentAlbum fragment = new FragmentAlbum();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The two onEventMainThread methods receive events
        // only between these calls.
        EventBus.getDefault().register(this);
        // Without arguments, type stays 0 and userId stays null.
        if (getArguments() != null) {
            type = getArguments().getInt(typeKey);
            userId = getArguments().getString(userIdKey);
        }
    }

    @Override
    protected View getHeaderView() {
        // An empty view with a 55 dp minimum height serves only as top spacing for the grid.
        View view = new View(getActivity());
        view.setMinimumHeight(DensityUtil.dp2px(55));
        return view;
    }

    @Override
    public void loadPage(int page) {
        // The offset is zero-based and the page is one-based: page 1 gives offset 0 and page 3
        // gives 20, which matches size 10 and getPageSize. Width and height both ask for half the
        // screen width.
        HttpClient.post().url(ApiUrls.ALBUM_IMAGES).addParams("access_token", User.getInstance().getAccess_token()).addParams("client_id", User.getInstance().getClient_id()).
                addParams("did",userId).
                addParams("query", type == 0 ? "user" : "cang").
                addParams("offset", String.valueOf(page * 10 - 10)).
                addParams("size", String.valueOf(10)).
                addParams("width", String.valueOf(ScreenUtil.getScreenWidth(getActivity()) / 2)).
                addParams("height", String.valueOf(ScreenUtil.getScreenWidth(getActivity()) / 2)).
                build().
                execute(new HolmCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(List<HoImAttribute> imageIdList) {
                        // Logs only whether the list is non-empty.
                        Logger.log((imageIdList != null && imageIdList.size() != 0) + "");
                        FragmentAlbum.this.updateItems(imageIdList);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        FragmentAlbum.this.finishLoading();
                    }
                });
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected int getPageSize() {
        // Must stay equal to the 10 hard-coded in loadPage's size and offset arithmetic.
        return 10;
    }

    @Override
    protected int getColumnCount() {
        return 2;
    }

    @Override
    protected int getPaddingLeft() {
        return DensityUtil.dp2px(10);
    }

    @Override
    protected int getPaddingTop() {
        return 0;
    }

    @Override
    protected int getPaddingRight() {
        return DensityUtil.dp2px(10);
    }

    @Override
    protected int getPaddingBottom() {
        return 0;
    }

    @Override
    protected int getVerticalSpacing() {
        return DensityUtil.dp2px(5);
    }

    @Override
    protected int getHorizontalSpacing() {
        return DensityUtil.dp2px(5);
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object data) {
        ImageView imageBase;
        HoImAttribute attribute = (HoImAttribute) data;
        if (convertView == null) {
            imageBase = new ImageView(getActivity());
            // Square cells are the screen width minus 25 dp (10 dp left and 10 dp right padding
            // plus 5 dp spacing), halved. At 3 px per dp on a 1080 px screen that gives (1080 -
            // 75) / 2 = 502 px.
            imageBase.setLayoutParams(new AbsListView.LayoutParams(
                    (ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(25)) / 2, (ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(25)) / 2));
        } else {
            imageBase = (ImageView) convertView;
        }
        // an item shown before whose image URL has expired gets a fresh URL
        if (attribute.isShowed() && (System.currentTimeMillis() / 1000) > ImageUrlUtil.getExpireTime(attribute.getImageUrl())) {
            loadAttribute(attribute, position);
        }
        // The flag is set after the check, so the first binding never triggers a refresh; only a
        // later rebinding can.
        attribute.setShowed(true);
        // The current URL is shown even when a refresh was just requested, and the new URL appears
        // after notifyDataSetChanged.
        ImageLoader.displayThumbnail(imageBase, attribute.getImageUrl());
        // onItemClick passes this image id to PhotoDetailsActivity.
        imageBase.setTag(attribute.getImageId());
        return imageBase;
    }

    /**
     * Refetches one item with offset equal to the adapter position and size 1. For example,
     * position 13 asks for offset 13, which only matches while the server's order equals the
     * grid's.
     */
    private void loadAttribute(final HoImAttribute attribute, int position) {
        HttpClient.post().url(ApiUrls.ALBUM_IMAGES).addParams("access_token", User.getInstance().getAccess_token()).addParams("client_id", User.getInstance().getClient_id()).
                addParams("did",userId).
                addParams("query", type == 0 ? "user" : "cang").
                addParams("offset", String.valueOf(position)).
                addParams("size", "1").
                addParams("width", String.valueOf(ScreenUtil.getScreenWidth(getActivity()) / 2)).
                addParams("height", String.valueOf(ScreenUtil.getScreenWidth(getActivity()) / 2)).
                build().
                execute(new HolmCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<HoImAttribute> imageIdList) {
                        // A null or empty answer leaves the old URL in place, and onError does
                        // nothing.
                        if (imageIdList != null && !imageIdList.isEmpty()) {
                            attribute.setImageUrl(imageIdList.get(0).getImageUrl());
                            // The rebind shows the new URL; its later expiry time keeps the check
                            // in buildView(...) from firing again.
                            FragmentAlbum.this.adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the image id set in buildView(...).
        PhotoDetailsActivity.start(getActivity(), view.getTag().toString());
    }

    public void onEventMainThread(Event.Progress progress) {
        Logger.log(progress.getProgress() + "");
        // A progress of -1 triggers ptrLayout.autoRefresh() only for the type 0 list.
        if (progress.getProgress() == -1)
            if (type == 0)
                ptrLayout.autoRefresh();
    }

    public void onEventMainThread(ThumbBean thumbBean) {
        // Thumbnail events trigger ptrLayout.autoRefresh() only for the type 1 list.
        if (type == 1)
            ptrLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
