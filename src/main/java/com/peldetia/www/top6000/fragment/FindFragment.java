/*
 * Shows a two-column grid of image categories under an auto-scrolling banner, and both lists are
 * fetched with the stored token and client id. Each loadPage call requests the banner list and the
 * category list; the category response goes to updateItems, and onAfter calls finishLoading.
 * getHeaderView creates the banner, which the banner response fills, and setUserVisibleHint starts
 * or stops its rotation. A tap on a grid cell opens the category page from the bean stored as the
 * cell's tag. A tap on a banner page opens its link in a web view.
 */
package com.peldetia.www.top6000.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import lib.http.client.util.HttpClient;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.activitiy.HomePageOfType;
import org.wb.frame.ui.web.WebActivity;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.TypeImagesBean;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.TypeImagesCallback;
import com.peldetia.www.top6000.view.MyConvenientBanner;

import in.srain.cube.views.ptr.ui.FragmentBaseGrid;

import java.util.List;

import org.wb.imageloader.ImageLoader;
import org.wb.utils.DensityUtil;
import org.wb.util.Logger;
import org.wb.util.ScreenUtil;

public class FindFragment extends FragmentBaseGrid implements OnItemClickListener {

    /**
     * Null until getHeaderView runs. loadBanners, setUserVisibleHint and onItemClick(int) all read
     * it.
     */
    MyConvenientBanner banner;

    /**
     * Only creates a new instance; the grid settings come from the overridden getters below.
     */
    public static FindFragment setupGridView() {
        return new FindFragment();
    }

    @Override
    public void loadPage(int page) {
        // The banner list is fetched again with every grid page request, not once.
        loadBanners();
        // The page number is not sent, so every page requests the same category list.
        HttpClient.post().url(ApiUrls.IMAGE_TYPES).addParams("access_token", User.getToken()).addParams("client_id", User.getClient()).build().execute(new TypeImagesCallback() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(List<TypeImagesBean> typeList) {
                FindFragment.this.updateItems(typeList);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                FindFragment.this.finishLoading();
            }
        });
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected View getHeaderView() {
        AbsListView.LayoutParams layoutParams;
        banner = new MyConvenientBanner<TypeImagesBean>(getActivity(), true);
        // Full width and 200 dp tall. AbsListView.LayoutParams is used because the banner sits as
        // a header inside the grid's list view.
        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(200));
        banner.setLayoutParams(layoutParams);
        banner.setScrollDuration(1000);
        // The two drawables are the unselected and the selected dot. Taps on banner pages are
        // routed to onItemClick(int).
        banner.setPageIndicator(new int[]{R.drawable.circle, R.drawable.circle_select})
                .setPageIndicatorAlign(MyConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(FindFragment.this);
        return banner;
    }


    private void loadBanners() {
        // Adds tag "2" to the credentials. The response goes through the same callback type as the
        // category list, so banner entries arrive as TypeImagesBean.
        HttpClient.post().url(ApiUrls.BANNER).addParams("access_token", User.getToken()).addParams("client_id", User.getClient()).addParams("tag", "2").build().execute(new TypeImagesCallback() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(List<TypeImagesBean> typeList) {
                // The banner is created in getHeaderView(), so a response arriving before that
                // is dropped.
                if (banner != null)
                    banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, (List) typeList);
            }
        });
    }

    @Override
    protected int getPageSize() {
        return 0;
    }

    @Override
    protected int getColumnCount() {
        // Two columns; buildView halves the screen width to match.
        return 2;
    }

    @Override
    protected int getPaddingLeft() {
        return 0;
    }

    @Override
    protected int getPaddingTop() {
        return 0;
    }

    @Override
    protected int getPaddingRight() {
        return 0;
    }

    @Override
    protected int getPaddingBottom() {
        return 0;
    }

    @Override
    protected int getVerticalSpacing() {
        // Also subtracted from the screen width when sizing cells in buildView(...), so changing
        // it changes the cell size.
        return DensityUtil.dp2px(5);
    }

    @Override
    protected int getHorizontalSpacing() {
        return DensityUtil.dp2px(5);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, rotation starts with an argument of 5000, and only once the banner
        // already has data.
        if (isVisibleToUser) {
            if (banner != null) {
                if (banner.getmDatas() != null)
                    banner.startTurning(5000);
            }
            // A grid still on page 1 refreshes each time the tab becomes visible; a grid that has
            // loaded later pages keeps its items.
            if (gridView.getPage() == 1)
                refresh();
        } else {
            // Rotation stops while the fragment is hidden.
            if (banner != null)
                banner.stopTurning();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the bean set in buildView(...); a null tag means no navigation.
        TypeImagesBean typeImagesBean = (TypeImagesBean) view.getTag();
        if (typeImagesBean != null)
            HomePageOfType.start(getActivity(), typeImagesBean.getId(), typeImagesBean.getName());
    }

    /**
     * Holder for one banner page. createView makes one center-cropped ImageView, and UpdateUI
     * loads the bean's img into it as is, without the ApiUrls.getImageUrl step the grid cells use.
     */
    public class LocalImageHolderView implements Holder<TypeImagesBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, TypeImagesBean data) {
            ImageLoader.display(imageView, data.getImg());
        }
    }

    @Override
    public void onItemClick(int position) {
        Logger.log(position + "");
        // position indexes the banner's own data list, which loadBanners set through setPages.
        TypeImagesBean imagesBean = (TypeImagesBean) banner.getmDatas().get(position);
        String link = imagesBean.getLink();
        // Credentials are appended only when the link's host matches the host of ApiUrls.BANNER.
        // Such a link becomes link?is_app=1&access_token=...&client_id=..., and any other link
        // becomes just link?is_app=1.
        String url = isApiHost(link)
                ? link + "?is_app=1&access_token=" + User.getToken() + "&client_id=" + User.getClient()
                : link + "?is_app=1";
        WebActivity.start(getActivity(), url, imagesBean.getName());
    }

    /**
     * Compares hosts case-insensitively. A null link, or one that parses without a host such as a
     * relative path, gives false.
     */
    private static boolean isApiHost(String link) {
        if (link == null)
            return false;
        String host = Uri.parse(link).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ApiUrls.BANNER).getHost());
    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object data) {
        ImageView imageBase;
        // A new cell gets fixed square layout params, and a recycled convertView keeps the params
        // it already has.
        if (convertView == null) {
            imageBase = new ImageView(getContext());
            // Square cells: a 1080 px screen with getVerticalSpacing() at 15 px gives
            // (1080 - 15) / 2 = 532 px.
            int wid = (ScreenUtil.getScreenWidth(getContext()) - getVerticalSpacing()) / 2;
            imageBase.setLayoutParams(new AbsListView.LayoutParams(wid, wid));
        } else {
            imageBase = (ImageView) convertView;
        }
        TypeImagesBean typeImagesBean = (TypeImagesBean) data;
        // getImg() is called with toString(), so a bean without img throws NullPointerException
        // here.
        String url = ApiUrls.getImageUrl(typeImagesBean.getImg().toString(), "Images");
        ImageLoader.display(imageBase, url);
        // onItemClick(AdapterView...) reads this bean back from the tag.
        imageBase.setTag(typeImagesBean);
        return imageBase;
    }
}
