/*
 * Pages through GuideAdapter's fragments in a ViewPager and shows the enter control only while the
 * last page is selected. A click with the "to_main" tag adds one to the splash's launch counter in
 * shared preferences, opens the main screen and finishes.
 */
package com.peldetia.www.top6000.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityGuideBinding;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.guide.GuideAdapter;

import org.wb.frame.ui.WActivity;
import org.wb.frame.util.SpHelper;

/**
 * The guide shown on the first launch: GuideAdapter's pages; the last one offers the way into the
 * main screen, after which the splash counts the guide as seen.
 */
public class GuideActivity extends WActivity<ActivityGuideBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final GuideAdapter adapter = new GuideAdapter(getSupportFragmentManager());
        getBinding().viewpager.setAdapter(adapter);
        getBinding().viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 4 pages, only position 3 shows enter. ViewPager does not call
                // onPageSelected for the first page, so until a swipe, enter keeps the visibility
                // the layout gives it.
                getBinding().enter.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if ("to_main".equals(view.getTag())) {
            // The counter is stored under SplashActivity's key, so the splash reads the new value
            // on its next launch.
            SpHelper.putLong(SplashActivity.class, "count", SpHelper.getLong(SplashActivity.class, "count") + 1);
            UI.toMain(this);
            // Finishing takes the guide off the back stack, so back from the main screen does not
            // return here.
            finish();
        }
    }
}
