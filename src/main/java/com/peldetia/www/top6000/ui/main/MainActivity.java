/*
 * Hosts MainAdapter's pages in a ViewPager and keeps it in step with the RadioGroup tab bar both
 * ways. Checking a button moves the pager to that button's child index, and swiping checks the
 * button at the new page index. onClick starts another activity chosen by the tapped view's tag.
 */
package com.peldetia.www.top6000.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityMainBinding;
import com.peldetia.www.top6000.ui.announce.AnnounceActivity;
import com.peldetia.www.top6000.ui.cameraman.CameramanActivity;
import com.peldetia.www.top6000.ui.imageBank.ImageBankActivity;
import com.peldetia.www.top6000.ui.mall.MallActivity;
import com.peldetia.www.top6000.ui.model.ModelHomeActivity;

import org.wb.frame.ui.WActivity;

/**
 * The main screen: MainAdapter's four tabs in a pager, switched by the bottom tab bar. The home
 * tab's entries (tagged views of fragment_tab1) land in onClick.
 */
public class MainActivity extends WActivity<ActivityMainBinding> {

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With four pages, a limit of 3 on each side keeps every page alive once created, so
        // switching tabs does not rebuild fragments.
        getBinding().content.setOffscreenPageLimit(3);
        getBinding().content.setAdapter(new MainAdapter(getSupportFragmentManager()));
        getBinding().tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The page is the checked button's position among the group's children, so button
                // order must match page order. Passing false switches pages without a smooth
                // scroll.
                getBinding().content.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        getBinding().content.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The reverse direction: the child at the page index must carry an id, and
                // checking it fires onCheckedChanged for the page that is already current.
                getBinding().tabs.check(getBinding().tabs.getChildAt(position).getId());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Untagged views are ignored, and tags not listed below fall through without action.
        if (view.getTag() == null) return;
        switch (view.getTag().toString()) {
            case "cameraman":
                CameramanActivity.start(this);
                break;
            case "image_bank":
                ImageBankActivity.start(this);
                break;
            case "model":
                ModelHomeActivity.start(this);
                break;
            case "announce":
                AnnounceActivity.start(this);
                break;
            case "mall":
                MallActivity.start(this);
                break;
        }
    }
}
