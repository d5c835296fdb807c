/*
 * Supplies the two pages of a user's center, both built for the stored user id: a works list at
 * position 0 and a dynamics list at any other position. As the pager makes a page primary, the
 * adapter remembers it if it is a WFragment. canScroll answers from that remembered page by
 * inverting the page's own canScroll.
 */
package com.peldetia.www.top6000.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.peldetia.www.top6000.ui.dynamic.DynamicListFragment;
import com.peldetia.www.top6000.ui.opus.OpusListFragment;

import org.wb.frame.ui.WFragment;
import org.wb.frame.view.AutoScr;

public class UserCenterAdapter extends FragmentPagerAdapter implements AutoScr.CanScroll{

    long userId;

    public UserCenterAdapter(FragmentManager fm, long id) {
        super(fm);
        this.userId = id;
    }

    WFragment currentFragment;
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if(object instanceof WFragment){
            currentFragment = (WFragment)object;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "作品" : "动态";
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0?  OpusListFragment.newInstance(userId,"img_list") :  DynamicListFragment.newInstance(2,userId);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean canScroll() {
        // False until a WFragment page has been made primary; after that, true exactly when that
        // page reports it cannot scroll.
        return currentFragment != null && !currentFragment.canScroll();
    }
}
