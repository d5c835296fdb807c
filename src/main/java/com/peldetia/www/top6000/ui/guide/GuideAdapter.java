/*
 * Supplies a ViewPager with four guide pages, each a GuideFragment built from one entry of the res
 * drawable array.
 */
package com.peldetia.www.top6000.ui.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.R;

public class GuideAdapter extends FragmentPagerAdapter {
    /**
     * Page order and page count both come from this array, so adding an entry adds a page.
     */
    int[] res = new int[]{
            R.mipmap.bg_guide_1,
            R.mipmap.bg_guide_2,
            R.mipmap.bg_guide_3,
            R.mipmap.bg_guide_4
    };

    public GuideAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return GuideFragment.newInstance(res[position]);
    }

    @Override
    public int getCount() {
        return res.length;
    }
}
