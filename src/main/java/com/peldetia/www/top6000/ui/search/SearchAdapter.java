/*
 * Supplies the two pages of a search pager: position 0 builds the works search fragment titled 标签,
 * any other position builds the user search fragment titled 用户.
 */
package com.peldetia.www.top6000.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SearchAdapter extends FragmentPagerAdapter {
    public SearchAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? SearchFragmentOpus.newInstance()
                : SearchFragmentUser.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "标签" : "用户";
    }

    @Override
    public int getCount() {
        // Fixed at two, so positions only ever take 0 or 1.
        return 2;
    }
}
