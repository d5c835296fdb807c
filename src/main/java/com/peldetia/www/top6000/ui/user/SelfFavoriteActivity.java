/*
 * Shows favorites on two swipeable pages, works and dynamics, with a ViewPager whose tab strip is
 * a TabLayout. start opens it with no extras. onCreate pads the top bar, installs the pager
 * adapter, and then links the tabs so each label comes from the adapter's page title.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivitySelfFavoriteBinding;

import org.wb.frame.ui.WActivity;

/**
 * 我喜欢( 作品 / 动态 )
 */
public class SelfFavoriteActivity extends WActivity<ActivitySelfFavoriteBinding> {
    public static void start(Context context){
        Intent starter = new Intent(context, SelfFavoriteActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above, the bar is padded at the top by getStateHeight so its content sits
        // below the status bar. Older versions keep their padding unchanged.
        if(Build.VERSION.SDK_INT >= 19){
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().content.setAdapter(new SelfFavoriteAdapter(getSupportFragmentManager()));
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's count and page titles.
        getBinding().tabLayout.setupWithViewPager(getBinding().content);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_self_favorite;
    }

    private class SelfFavoriteAdapter extends FragmentPagerAdapter{
        public SelfFavoriteAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Tab labels indexed by position. The array length must match getCount, or getPageTitle
         * fails on the missing index.
         */
        String[] title = new String[]{"作品", "动态"};

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the works list and any other position is the dynamics list.
            // FragmentPagerAdapter only asks for a page when its FragmentManager holds no fragment
            // for that position.
            if (position == 0){
                return SelfFavoritePictureFragment.newInstance();
            }
            return SelfFavoriteDynamicFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
