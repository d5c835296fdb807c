/*
 * Fragment pager adapter with one ModelFragment per recommended user. setList swaps in a whole new
 * list and rebuilds the pages.
 */
package com.peldetia.www.top6000.ui.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peldetia.www.top6000.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One ModelFragment page per recommended user.
 */
public class ModelRecommendedAdapter extends FragmentStatePagerAdapter {

    List<User> list = new ArrayList<>();

    public ModelRecommendedAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setList(List<User> list) {
        // Keeps the caller's list itself, not a copy; null becomes an empty list, so getCount
        // never sees null.
        this.list = list == null ? new ArrayList<User>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return ModelFragment.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be recreated on each setList, so replaced users do
        // not keep stale fragments.
        return POSITION_NONE;
    }
}
