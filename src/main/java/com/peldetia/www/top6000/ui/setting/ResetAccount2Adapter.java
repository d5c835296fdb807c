/*
 * Builds the pages for ResetAccount2Activity. Without a phone number there is one page, where a
 * phone is set. With a number there are three pages: a code check, a password check, and setting
 * the new phone.
 */
package com.peldetia.www.top6000.ui.setting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.peldetia.www.top6000.ui.user.AuthFragment;

public class ResetAccount2Adapter extends FragmentPagerAdapter {
    private String phone;

    ResetAccount2Adapter(FragmentManager fm, String phone) {
        super(fm);
        this.phone = phone;
    }

    @Override
    public Fragment getItem(final int position) {
        Fragment fragment;
        // getCount is 1 whenever phone is empty, so in that case position 0 gives SetPhoneFragment
        // instead of the code check.
        if (getCount() == 1)
            fragment = SetPhoneFragment.newInstance(phone);
        else {
            switch (position) {
                case 0:
                    fragment = AuthFragment.newInstance(2);
                    break;
                case 1:
                    fragment = AuthPwdFragment.newInstance(phone);
                    break;
                case 2:
                    fragment = SetPhoneFragment.newInstance(phone);
                    break;
                default:
                    fragment = SetPhoneFragment.newInstance(phone);
            }
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return TextUtils.isEmpty(phone) ? 1 : 3;
    }
}
