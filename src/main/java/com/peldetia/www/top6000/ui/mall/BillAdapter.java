/*
 * Supplies a three-page pager whose pages are BillFragment instances built from the page position;
 * titles come from a position switch where 0 and 1 have their own label and every other position
 * gets the third.
 */
package com.peldetia.www.top6000.ui.mall;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class BillAdapter extends FragmentPagerAdapter {

    /**
     * Only positions 0 and 1 are matched explicitly, so any position of 2 or more falls to the
     * default title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        String r;
        switch (position) {
            case 0:
                r = "充值";
                break;
            case 1:
                r = "收益";
                break;
            default:
                r = "支出";
        }
        return r;
    }

    public BillAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position becomes the fragment's "type" argument, which later selects both the query
        // and the row wording.
        return BillFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
