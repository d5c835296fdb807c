/*
 * Supplies the six fragments of the sign-up ViewPager by index; RegisterActivity navigates purely
 * by these positions, so reordering the cases changes which page each of its callbacks lands on.
 */
package com.peldetia.www.top6000.ui.user.register;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.ui.user.AuthFragment;

import org.wb.frame.ui.WFragment;

public class RegisterAdapter extends FragmentPagerAdapter {
    public RegisterAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        WFragment fragment;
        switch (position) {
            case 0:
                fragment = AuthFragment.newInstance(1);
                break;
            case 1:
                fragment = ResetPasswordFragment.newInstance(1);
                break;
            case 2:
                fragment = RoleFragment.newInstance();
                break;
            case 3:
                fragment = FillCameramanInfoFragment.newInstance();
                break;
            case 4:
                fragment = FillModelInfoFragment.newInstance();
                break;
            default:
                fragment = FillUserInfoFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Positions run 0 to 5, so the default branch in getItem serves only position 5.
        return 6;
    }
}
