/*
 * Builds the two password-reset pages: position 0 is an AuthFragment of type 4, and any other
 * position (only 1, given the count of 2) is a ResetPasswordFragment of type 2, which
 * ResetPwdActivity.onAuth finds by its pager tag.
 */
package com.peldetia.www.top6000.ui.user.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.ui.user.AuthFragment;
import com.peldetia.www.top6000.ui.user.register.ResetPasswordFragment;

public class ResetPwdAdapter extends FragmentPagerAdapter {
    public ResetPwdAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? AuthFragment.newInstance(4) : ResetPasswordFragment.newInstance(2);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
