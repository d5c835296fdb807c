/*
 * Builds the five home pager fragments by position. FragmentPagerAdapter calls getItem only when a
 * page has no fragment yet, so each one is created once and then reused.
 */
package com.peldetia.www.top6000.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.fragment.FindFragment;
import com.peldetia.www.top6000.fragment.FriendFragment;
import com.peldetia.www.top6000.fragment.HomeFragment;
import com.peldetia.www.top6000.fragment.MyInfoFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * The five pages of HomeActivity: home, discover, friends, conversations, me.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is home, 1 discover, 2 friends and 3 the conversation list; every other
        // position, normally 4, falls to the default and gets the "me" page.
        switch (position) {
            case 0: return HomeFragment.newEmptyInstance();
            case 1: return new FindFragment();
            case 2: return FriendFragment.newInstance();
            case 3: return new ConversationListFragment();
            default: return MyInfoFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases above; a higher count without new cases would repeat the "me" page.
        return 5;
    }
}
