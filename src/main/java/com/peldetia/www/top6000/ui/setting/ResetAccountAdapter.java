/*
 * Supplies ResetAccountActivity's two pages, each an AuthFragment created with type 2 for page 0
 * and type 3 for page 1, the same numbers that onAuth branches on.
 */
package com.peldetia.www.top6000.ui.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.ui.user.AuthFragment;

public class ResetAccountAdapter extends FragmentPagerAdapter {

    ResetAccountAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        return AuthFragment.newInstance(position == 0 ? 2 : 3);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
