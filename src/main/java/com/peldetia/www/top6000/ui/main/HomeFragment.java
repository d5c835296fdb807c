/*
 * Builds the home screen as a two-page pager of MomentsFragment lists, titled 推荐 and 关注, with a
 * SmartTabLayout strip that enlarges the selected tab's text. The inner HomeAdapter creates each
 * page on first request and keeps it in a field, which is how refresh() reaches the page being
 * shown. A notification with code 610 sends the pager back to the first page. onResume and onPause
 * bracket the screen for Umeng page statistics.
 */
package com.peldetia.www.top6000.ui.main;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.base.WFragment;
import com.peldetia.www.top6000.databinding.FragmentHomeBinding;
import com.umeng.analytics.MobclickAgent;

import org.wb.frame.config.Notification;

/**
 * @功能:首页
 */

public class HomeFragment extends WFragment<FragmentHomeBinding> {
    /**
     * Filled by HomeAdapter.getItem the first time page 0 is requested and reused after that;
     * refresh() skips it while it is still null.
     */
    private MomentsFragment mRecommendFragment;//推荐视频列表
    private MomentsFragment mFollowFragment;//关注视频列表

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The top padding of getStateHeight() is applied only on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        pages.add(FragmentPagerItem.of("推荐", MomentsFragment.class));
        pages.add(FragmentPagerItem.of("关注", MomentsFragment.class));
        // HomeAdapter overrides getPageTitle and getItem, so its own titles and cached fragments
        // are used instead of the entries listed in pages.
        HomeAdapter adapter = new HomeAdapter(getChildFragmentManager(), pages);
        getBinding().content.setAdapter(adapter);
        getBinding().smartTabLayout.setViewPager(getBinding().content);
        ((TextView) getBinding().smartTabLayout.getTabAt(0)).setTextSize(20);
        //设置Tab切换的监听
        getBinding().smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bound of 2 matches HomeAdapter.getCount(); for example, selecting page 1
                // gives tab 1 size 20 and tab 0 size 19.
                for (int i = 0; i < 2; i++) {
                    TextView textView = (TextView) getBinding().smartTabLayout.getTabAt(i);
                    if (position == i) {
                        textView.setTextSize(20);
                    } else {
                        textView.setTextSize(19);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void call(Notification notification) {
        if (notification.getCode() == 610) {//切回第一页
            // Acts only when the binding's pager exists.
            if (getBinding().content != null) {
                getBinding().content.setCurrentItem(0);
            }
        }
    }

    public void refresh() {
        // Dispatches by the visible page index: 0 goes to the recommend list and 1 to the follow
        // list. Any other index, or a fragment that is not yet created, does nothing.
        switch (getBinding().content.getCurrentItem()) {
            case 0:
                if (mRecommendFragment != null) {
                    mRecommendFragment.refresh();
                }
                break;
            case 1:
                if (mFollowFragment != null) {
                    mFollowFragment.refresh();
                }
                break;
        }
    }

    class HomeAdapter extends FragmentPagerItemAdapter {

        HomeAdapter(FragmentManager fm, FragmentPagerItems pages) {
            super(fm, pages);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "推荐" : "关注";
        }

        @Override
        public Fragment getItem(int position) {

            // Each position gets one cached MomentsFragment, created with newInstance(position) on
            // first request; a position outside 0..1 returns null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (mRecommendFragment == null) mRecommendFragment = MomentsFragment.newInstance(0);
                    fragment = mRecommendFragment;
                    break;
                case 1:
                    if (mFollowFragment == null) mFollowFragment = MomentsFragment.newInstance(1);
                    fragment = mFollowFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls use the same page name so Umeng can pair them into one visit.
        MobclickAgent.onPageStart("HomeFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

}
