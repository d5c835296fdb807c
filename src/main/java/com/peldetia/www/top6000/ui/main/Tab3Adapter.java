/*
 * Serves two fixed pages, each a DynamicListFragment built from its page index and a second
 * argument of 0. Index 0 gets the first title and any other index the second.
 */
package com.peldetia.www.top6000.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.ui.dynamic.DynamicListFragment;

/**
 * 文件：com.peldetia.www.top6000.ui.main.Tab3Adapter
 */
public class Tab3Adapter extends FragmentPagerAdapter {
    public Tab3Adapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "全部" : "好友";
    }

    @Override
    public Fragment getItem(int position) {
        return DynamicListFragment.newInstance(position, 0);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
