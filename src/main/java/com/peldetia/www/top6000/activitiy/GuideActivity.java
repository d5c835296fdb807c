/*
 * Shows four full-screen feature images in a swipeable pager; tapping the last one opens the login
 * screen and closes this one. onCreate first runs initViews, which creates the empty page list,
 * finds the pager and builds the adapter. It then runs initPages, which fills that list before the
 * adapter is attached.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.adapter.ViewPagerAdapter;
import com.peldetia.www.top6000.ui.user.LoginActivity;

import in.srain.cube.views.ptr.ui.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener{
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews; // 滑动的View
    /**
     * Drawables in page order; the last index, 3, is also written into initPages and onClick.
     */
    private int[] featureImages = {R.mipmap.newfeature_01,
            R.mipmap.newfeature_02, R.mipmap.newfeature_03,
            R.mipmap.newfeature_04};

    public static void start(Context context){
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews(); // init the view
        initPages();
    }

    /**
     * Must run before initPages, which adds to pageViews and sets the adapter on viewPager.
     */
    private void initViews() {
        pageViews = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new ViewPagerAdapter(pageViews);
    }

    private void initPages() {
        for (int i = 0; i < featureImages.length; i++) {
            ImageView itemImage = new ImageView(this);
            itemImage.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            itemImage.setBackgroundResource(featureImages[i]);
            // The tag stores the page index boxed as an Integer, which onClick unboxes to
            // recognise the last page.
            itemImage.setTag(i);
            // only the last page leads on to the login
            if (i == 3) {
                itemImage.setOnClickListener(this);
            }
            pageViews.add(itemImage);
        }
        // The adapter is attached only after all four views are in the list, so the pager sees the
        // full list without a data-change notification.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        if((int)v.getTag() == 3){
            startActivity(new Intent(this, LoginActivity.class));
            // finish removes the guide from the back stack, so Back from the login screen does not
            // return to it.
            finish();
        }
    }
}
