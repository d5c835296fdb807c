/*
 * Supplies the main screen's four tab fragments to a ViewPager by position, creating a new
 * instance on each getItem call.
 */
package com.peldetia.www.top6000.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import org.wb.frame.ui.WFragment;

public class MainAdapter extends FragmentPagerAdapter {

    public MainAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        WFragment fragment;
        // Positions 0 to 2 map to Tab1 through Tab3. Position 3 and any other value fall through
        // to Tab4.
        switch (position) {
            case 0:
                fragment = Tab1Fragment.newInstance();
                break;
            case 1:
                fragment = Tab2Fragment.newInstance();
                break;
            case 2:
                fragment = Tab3Fragment.newInstance();
                break;
            case 3:
            default:
                fragment = Tab4Fragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This must match the cases above, or pages past 3 would repeat Tab4.
        return 4;
    }
}
