/*
 * Fragment pager adapter that builds one PictureFragment per picture, lazily for each position
 * requested. The list is fixed at construction and has no setter.
 */
package com.peldetia.www.top6000.ui.dynamic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldetia.www.top6000.model.Picture;

import java.util.List;

/**
 * One PictureFragment page per picture of a dynamic.
 */
public class ImageDynamicAdapter extends FragmentStatePagerAdapter {

    /**
     * Stored as passed; a null list gives zero pages.
     */
    List<Picture> pictures;

    public ImageDynamicAdapter(FragmentManager fm, List<Picture> pictures) {
        super(fm);
        this.pictures = pictures;
    }

    @Override
    public Fragment getItem(int position) {
        return PictureFragment.newInstance(pictures.get(position));
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }
}
