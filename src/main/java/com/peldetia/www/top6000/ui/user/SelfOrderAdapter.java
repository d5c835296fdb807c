/*
 * Supplies the order screen's pager with exactly two SelfOrderFragment pages, one per position,
 * and their tab titles.
 */
package com.peldetia.www.top6000.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SelfOrderAdapter extends FragmentPagerAdapter {


    public SelfOrderAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return SelfOrderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position){
            case 0:
                title = "待付款";
                break;
            // Position 0 gets the first title; every other position, in practice only 1 given
            // getCount, gets the second.
            default:
                title = "已完成";
                break;
        }
        return title;
    }

}
