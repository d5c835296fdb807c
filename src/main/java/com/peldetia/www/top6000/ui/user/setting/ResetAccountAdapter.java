/*
 * Supplies the two pages of the phone-change flow: position 0 gets an AuthFragment of type 2
 * (verify current number) and position 1 gets type 3 (bind new number). These types are the ones
 * ResetAccountActivity.onAuth checks.
 */
package com.peldetia.www.top6000.ui.user.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.ui.user.AuthFragment;

public class ResetAccountAdapter extends FragmentPagerAdapter {


    public ResetAccountAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return AuthFragment.newInstance(position == 0 ? 2 : 3);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
