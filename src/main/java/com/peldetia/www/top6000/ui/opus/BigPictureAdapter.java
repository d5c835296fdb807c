/*
 * Supplies one pager page per picture of a single Opus; each page is a BigPictureFragment built
 * from the whole opus and the picture's index. A null opus or picture list gives zero pages.
 */
package com.peldetia.www.top6000.ui.opus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.model.Opus;

public class BigPictureAdapter extends FragmentPagerAdapter {

    Opus opus;

    public BigPictureAdapter(FragmentManager fm, Opus opus) {
        super(fm);
        this.opus = opus;
    }

    @Override
    public Fragment getItem(int position) {
        return BigPictureFragment.newInstance(opus, position);
    }

    @Override
    public int getCount() {
        return opus == null || opus.getPictures() == null ? 0 : opus.getPictures().size();
    }
}
