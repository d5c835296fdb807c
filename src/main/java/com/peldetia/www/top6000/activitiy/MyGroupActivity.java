/*
 * Shows the user's groups as a two-page ViewPager with a RadioGroup tab bar, and keeps the two in
 * step in both directions. Checking a tab moves the pager, and swiping to a page checks the
 * matching tab. onClick opens group search for the search view and group creation for the more
 * view.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.fragment.GroupFragment;

import in.srain.cube.views.ptr.ui.BaseActivity;

/**
 * 我的群组页面
 */
public class MyGroupActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        context.startActivity(intent);
    }

    private ViewPager viewPager;
    RadioGroup tabGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        initViews();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.content);
        tabGroup = (RadioGroup) findViewById(R.id.tab);
        tabGroup.setOnCheckedChangeListener(this);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to my_create and any other page to my_join, the inverse of the
                // mapping in onCheckedChanged.
                tabGroup.check(position == 0 ? R.id.my_create : R.id.my_join);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                SearchGroupActivity.start(this);
                break;
            case R.id.more:
                CreateChatGroupActivity.start(this, null);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than my_create selects page 1. This includes -1, which RadioGroup
        // reports when the check is cleared.
        if (checkedId == R.id.my_create) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }


    public class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position is 0 or 1, matching the tab order. FragmentPagerAdapter calls getItem only
            // when its FragmentManager has no fragment for that position yet.
            return GroupFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
