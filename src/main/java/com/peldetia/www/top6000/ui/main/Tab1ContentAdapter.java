/*
 * Turns a list of types into swipeable pages, one OpusListFragment per type, each titled with the
 * type's name. setTypes swaps the list and refreshes the pager.
 */
package com.peldetia.www.top6000.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.model.Type;
import com.peldetia.www.top6000.ui.opus.OpusListFragment;

import java.util.List;

public class Tab1ContentAdapter extends FragmentPagerAdapter {
    List<Type> types;

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    public Tab1ContentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        return OpusListFragment.newInstance(types.get(position).getId(), "index_bottom");
    }

    @Override
    public int getCount() {
        // A null list, as before the first setTypes, gives no pages. The other methods index types
        // without a null check.
        return types == null ? 0 : types.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags its fragments by this id, so a type keeps its existing
        // fragment when it moves to another position.
        return types.get(position).getId();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are re-resolved by item id whenever the list changes.
        return POSITION_NONE;
    }
}
