/*
 * Shows a paged feed of photos, from one category when an id argument is given and from the
 * general list otherwise. loadPage fetches HoImAttribute items, and buildView binds them and wires
 * the praise, favor, count and avatar views to onClick. A praise or favor request posts its
 * ThumbBean result on the greenrobot EventBus. Every registered HomeFragment then updates the
 * matching item in onEvent and sets needsRefresh, so onResume redraws the list. A row whose image
 * URL has expired is re-fetched alone through refreshItem, and an Event.Progress of -1 starts an
 * auto-refresh.
 */
package com.peldetia.www.top6000.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.http.client.util.HttpClient;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.activitiy.AlbumThumActivity;
import com.peldetia.www.top6000.activitiy.PhotoDetailsActivity;
import com.peldetia.www.top6000.activitiy.User2Activity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.HoImAttribute;
import com.peldetia.www.top6000.beans.ThumbBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.HolmCallback;
import com.peldetia.www.top6000.callback.ThumbCallback;
import com.peldetia.www.top6000.utils.Event;
import com.peldetia.www.top6000.utils.ImageUrlUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.FragmentBaseList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ScreenUtil;
import org.wb.util.ToastUtil;

public class HomeFragment extends FragmentBaseList implements View.OnClickListener {


    /**
     * This is the Bundle key for the category id that newInstance stores and onCreate reads.
     */
    private static final String ARG_ID = "id";
    private String categoryId;
    /**
     * onEvent sets this and onResume clears it. Changes that arrive while the fragment is in the
     * background are redrawn once it resumes.
     */
    private boolean needsRefresh;

    /**
     * A null id leaves categoryId null. That selects PHOTO_LIST instead of CATEGORY_PHOTO_LIST in
     * loadPage(page) and refreshItem.
     */
    public static HomeFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, categoryId stays null, so this behaves like newInstance(null) when the
     * request URL is chosen.
     */
    public static HomeFragment newEmptyInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving for the
        // fragment's whole lifetime, even in the background.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_ID);
        }
    }

    /**
     * greenrobot EventBus calls this on the posting thread for each ThumbBean, including those
     * posted by submitAction in any HomeFragment.
     */
    public void onEvent(ThumbBean thumbBean) {
        // An event with no photo id changes nothing.
        if (!TextUtils.isEmpty(thumbBean.getPhoto_id())) {
            Logger.log("[HomeFragment.onEvent]" + thumbBean.toString());
            List datas = adapter.getItems();
            for (int i = 0; i < datas.size(); i++) {
                HoImAttribute attribute = (HoImAttribute) datas.get(i);
                Logger.log(attribute.getImageId() + " " + thumbBean.getPhoto_id());
                // Only the first item with a matching id is updated, because the method returns
                // right after.
                if (attribute.getImageId().equals(thumbBean.getPhoto_id())) {
                    // An unchanged praise count means the event came from a favor action, and any
                    // change means a praise. Take an item with praise count "5". An event with
                    // zang "5" and cang "3" sets the favor count to "3" and is_cang to "1". An
                    // event with zang "6" sets the praise count to "6" and is_zang to "1" and
                    // leaves the favor count alone.
                    if (attribute.getPraisedCount().equals(thumbBean.getZang())) {
                        attribute.setFavorCount(thumbBean.getCang());
                        attribute.setIs_cang("1");
                    } else {
                        attribute.setPraisedCount(thumbBean.getZang());
                        attribute.setIs_zang("1");
                    }
                    attribute.setHot(thumbBean.getHot());
                    // The adapter is not notified here; onResume does that once the fragment is
                    // visible.
                    needsRefresh = true;
                    return;
                }
            }


        }
    }

    /**
     * Runs on the main thread; only a progress of -1 reloads the list, and other values are just
     * logged.
     */
    public void onEventMainThread(Event.Progress progress) {
        Logger.log(progress.getProgress() + "");
        if (progress.getProgress() == -1) {
            setupListView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume:" + needsRefresh);
        if (needsRefresh) {
            // The flag is cleared before notifying, so each batch of changes triggers one redraw.
            needsRefresh = false;
            adapter.notifyDataSetChanged();
        }

    }

    // Loads one page of photos.
    @Override
    protected void loadPage(int page) {
        // offset is (page - 1) * getPageSize(), so page 1 starts at 0 and page 4 at 30. width is the
        // screen width minus 20 dp. For example, a 1080 px screen where 20 dp is 60 px gives 1020.
        HttpClient.post()
                .url(categoryId != null ? ApiUrls.CATEGORY_PHOTO_LIST : ApiUrls.PHOTO_LIST)
                .addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("userId", User.getId())
                .addParams("query", "getcatigray")
                .addParams("did", categoryId)
                .addParams("offset", String.valueOf((page - 1) * getPageSize()))
                .addParams("size", String.valueOf(getPageSize()))
                .addParams("width", String.valueOf(ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(20)))
                .addParams("height", String.valueOf(getResources().getDimensionPixelOffset(R.dimen.photo_height)))
                .build()
                .execute(new HolmCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<HoImAttribute> attributes) {

                        HomeFragment.this.setListData(attributes);

                    }

                    @Override
                    public void onAfter() {
                        // Stops the refresh indicator after the request finishes.
                        HomeFragment.this.stopRefreshing();
                        super.onAfter();
                    }
                });
    }

    /**
     * Starts a pull-to-refresh from code, the same as a user pull.
     */
    public void setupListView() {
        ptrLayout.autoRefresh();
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    // Page size.
    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row tag is the ViewHolder bound in buildView, so the details screen gets the photo
        // the row shows at the time of the tap.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        Logger.log(viewHolder.data.getImageId());
        PhotoDetailsActivity.start(getActivity(), viewHolder.data.getImageId());
    }

    // Builds one list row.
    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object data) {
        ViewHolder viewHolder;
        HoImAttribute photo = ((HoImAttribute) data);
        // Listeners are attached once per inflated row, all to this fragment. onClick tells rows
        // apart only through the tags that are reset on every bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(getActivity(), R.layout.item_relative_image, null);

            viewHolder.image_item = (ImageView) convertView.findViewById(R.id.image_item);

            viewHolder.head_icon_index = (ImageView) convertView.findViewById(R.id.head_icon_index);
            viewHolder.thumb_action = (ImageView) convertView.findViewById(R.id.thumb_action);
            viewHolder.favor_action = (ImageView) convertView.findViewById(R.id.favor_action);
            viewHolder.author_name = (TextView) convertView.findViewById(R.id.author_name);
            viewHolder.data_photo = (TextView) convertView.findViewById(R.id.data_photo);
            viewHolder.zan_number_index = (TextView) convertView.findViewById(R.id.zan_number_index);
            viewHolder.zan = (LinearLayout) convertView.findViewById(R.id.zan);
            viewHolder.cang = (LinearLayout) convertView.findViewById(R.id.cang);
            viewHolder.favour_number_index = (TextView) convertView.findViewById(R.id.favour_number_index);
            viewHolder.hotNumber = (TextView) convertView.findViewById(R.id.hotNumber);
            viewHolder.tv_one = (TextView) convertView.findViewById(R.id.tv_one);
            viewHolder.thumb_action.setOnClickListener(this);
            viewHolder.favor_action.setOnClickListener(this);
            viewHolder.head_icon_index.setOnClickListener(this);
            viewHolder.zan.setOnClickListener(this);
            viewHolder.cang.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.data = photo;
        // Only items that were bound before are checked for expiry, and a first display only marks
        // the item as shown. The check compares the current time in seconds with the expiry that
        // ImageUrlUtil reads from the URL; when now is later, the item is re-fetched.
        if (photo.isShowed()) {
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime > ImageUrlUtil.getExpireTime(photo.getImageUrl())) {
                refreshItem(photo, position);
            }
        }
        // Marking the item after the check means its first display never calls refreshItem.
        photo.setShowed(true);
        ImageLoader.displayRounded(viewHolder.image_item, photo.getImageUrl(), DensityUtil.dpToPx(5), DensityUtil.dpToPx(5), 0, 0);

        ImageLoader.display(viewHolder.head_icon_index, photo.getAvatar());
        // The author's user id is stored on the avatar view, and onClick reads it for
        // head_icon_index.
        viewHolder.head_icon_index.setTag(photo.getUserId());
        viewHolder.author_name.setText(photo.getNick());
        viewHolder.data_photo.setText(photo.getUploadtime());

        viewHolder.zan_number_index.setText(photo.getPraisedCount());
        viewHolder.favour_number_index.setText(photo.getFavorCount());
        viewHolder.hotNumber.setText(photo.getHot());


        // The tags are rebound on every bind, so a click on a recycled row acts on the item it
        // shows now.
        viewHolder.thumb_action.setTag(viewHolder);
        viewHolder.favor_action.setTag(viewHolder);
        viewHolder.cang.setTag(viewHolder);
        viewHolder.zan.setTag(viewHolder);
        //判断是否点赞
        if ("2".equals(photo.getIs_zang())) {
            viewHolder.thumb_action.setVisibility(View.GONE);
        } else {
            // A recycled row may have hidden this button for an earlier item, so it is made
            // visible again.
            if (viewHolder.thumb_action.getVisibility() == View.GONE) {
                viewHolder.thumb_action.setVisibility(View.VISIBLE);
            }
            viewHolder.thumb_action.setEnabled("0".equals(photo.getIs_zang()));
        }
        // The favor button follows the same "2" hidden, "0" enabled, otherwise disabled rule,
        // using is_cang.
        if ("2".equals(photo.getIs_cang())) {
            viewHolder.favor_action.setVisibility(View.GONE);
        } else {
            if (viewHolder.favor_action.getVisibility() == View.GONE) {
                viewHolder.favor_action.setVisibility(View.VISIBLE);
            }
            viewHolder.favor_action.setEnabled("0".equals(photo.getIs_cang()));
        }
        return convertView;
    }

    // Reloads a single item whose image URL has expired.
    protected void refreshItem(final HoImAttribute attribute, final int position) {
        HttpClient.post()
                .url(categoryId != null ? ApiUrls.CATEGORY_PHOTO_LIST : ApiUrls.PHOTO_LIST)
                .addParams("access_token", User.getToken())
                .addParams("client_id", User.getClient())
                .addParams("userId", User.getId())
                .addParams("query", "getcatigray")
                .addParams("did", categoryId)
                .addParams("offset", String.valueOf(position))
                .addParams("size", "1")
                .addParams("width", String.valueOf(ScreenUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(20)))
                .addParams("height", String.valueOf(getResources().getDimensionPixelOffset(R.dimen.photo_height)))
                .build()
                .execute(new HolmCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(List<HoImAttribute> attributes) {
                        // An empty or null reply leaves the item unchanged, so it can be found
                        // expired again on its next bind.
                        if (attributes != null && !attributes.isEmpty()) {
                            attribute.setImageUrl(attributes.get(0).getImageUrl());
                            attribute.setAvatar(attributes.get(0).getAvatar());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // All rows share this one listener, so the action is chosen by view id and the row by the
        // view's tag.
        switch (v.getId()) {
            case R.id.thumb_action:
                submitAction(v, ApiUrls.PRAISE);
                break;
            case R.id.favor_action:
                submitAction(v, ApiUrls.FAVOR);
                break;
            case R.id.cang:
                ViewHolder viewHolder1 = (ViewHolder) v.getTag();
                // Opens AlbumThumActivity for the bound photo with the literal "cang"; the zan
                // case passes "zang".
                AlbumThumActivity.start(getActivity(), viewHolder1.data.getImageId(), "cang");
                break;
            case R.id.head_icon_index:
                // The tag here is the user id string set in buildView, not a ViewHolder.
                String authorId = (String) v.getTag();
                User2Activity.start(getActivity(), authorId);
                break;
            case R.id.zan:
                ViewHolder viewHolder2 = (ViewHolder) v.getTag();
                AlbumThumActivity.start(getActivity(), viewHolder2.data.getImageId(), "zang");

                break;
        }
    }

    /**
     * Refuses when the photo belongs to the current user and shows a toast. Otherwise it posts the
     * photo id to the praise or favor URL given by onClick.
     */
    private void submitAction(final View v, String url) {
        final ViewHolder viewHolder = (ViewHolder) v.getTag();
        if (viewHolder.data.getUserId().equals(User.getId())) {
            ToastUtil.show(getActivity(), "自己不能对自己的作品进行点赞收藏");
            return;
        }

        HttpClient.post()
                .url(url)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("userId", User.getInstance().getUser_id())
                .addParams("cp_id", viewHolder.data.getImageId())
                .build()
                .execute(new ThumbCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(ThumbBean response) {
                        if (response != null) {
                            // Every registered HomeFragment receives this through onEvent, this
                            // one included.
                            EventBus.getDefault().post(response);
                            // The clicked button stays disabled, which matches the "1" set below
                            // and which buildView(...) also binds as disabled.
                            v.setEnabled(false);
                            // All three counts are taken from the response, whichever button was
                            // pressed.
                            viewHolder.data.setPraisedCount(response.getZang());
                            viewHolder.data.setFavorCount(response.getCang());
                            viewHolder.data.setHot(response.getHot());
                            // Only the pressed button's flag becomes "1", and buildView binds that
                            // as visible but disabled.
                            switch (v.getId()) {
                                case R.id.thumb_action:
                                    viewHolder.data.setIs_zang("1");
                                    break;
                                case R.id.favor_action:
                                    viewHolder.data.setIs_cang("1");
                                    break;
                            }

                            // The new counts are written straight into this holder's views, so the
                            // row changes without a rebind.
                            viewHolder.zan_number_index.setText(response.getZang());
                            viewHolder.favour_number_index.setText(response.getCang());
                            viewHolder.hotNumber.setText(response.getHot());

                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // This is paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds one row's views and the item it currently shows. The static holderMap is shared by all
     * holders and filled in the constructor, and findViewHolderByData looks items up in it.
     */
    static class ViewHolder {
        HoImAttribute data;
        ImageView image_item,
                head_icon_index, thumb_action, favor_action;
        TextView author_name, data_photo,
                zan_number_index, favour_number_index, hotNumber, tv_one;
        private static Map<HoImAttribute, ViewHolder> holderMap = new HashMap<>();

        public static ViewHolder findViewHolderByData(HoImAttribute data) {
            return holderMap.get(data);
        }

        LinearLayout zan, cang;

        public ViewHolder() {
            holderMap.put(data, this);
        }
    }

}
