/*
 * Pager over a fixed list of prebuilt views: each page key is the view itself, added to the
 * container when shown and removed when dropped.
 */
package com.peldetia.www.top6000.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages made of a list of views.
 */
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Holds the caller's list, not a copy, so changes to it show after notifyDataSetChanged.
     */
    private final ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // A view no longer in the list gives POSITION_NONE, so the pager removes it; any other
        // view keeps its current index.
        int i = views.indexOf(object);
        return i < 0 ? POSITION_NONE : i;
    }
}
