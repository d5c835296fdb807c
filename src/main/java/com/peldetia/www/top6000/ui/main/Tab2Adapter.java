/*
 * Serves two fixed pages, each a FindFragment built from its page index. Index 0 gets the first
 * title and any other index the second.
 */
package com.peldetia.www.top6000.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class Tab2Adapter extends FragmentPagerAdapter {
    public Tab2Adapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "最近" : "推荐";
    }

    @Override
    public Fragment getItem(int position) {
        return FindFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
