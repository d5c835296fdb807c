/*
 * Pager adapter that builds a SimpleDraweeView for each banner on demand, loads the banner's logo
 * and forwards taps to Banner.onClick. setBanners copies the given list into the adapter's own
 * list.
 */
package com.peldetia.www.top6000.ui.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.model.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the home banner: one picture per banner; a tap runs the banner's own action.
 */
public class Tab1BannerAdapter extends PagerAdapter {

    private final List<Banner> banners = new ArrayList<>();

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        // A null list leaves the adapter empty, which gives zero pages.
        if (banners != null) this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is its own view, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Banner banner = banners.get(position);
        SimpleDraweeView view = new SimpleDraweeView(container.getContext());
        view.setImageURI(banner.getLogo());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner.onClick(v);
            }
        });
        // -1 by -1 is MATCH_PARENT in both directions, so each picture fills the page.
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page after setBanners. Without
        // it, new banners at existing positions would keep the old pictures.
        return POSITION_NONE;
    }
}
