/*
 * Second tab: a segmented control above a two-page pager of FindFragment pages. The two are linked
 * both ways: setViewPager hands the pager to the control, and the segment listener moves the pager
 * to the picked index.
 */
package com.peldetia.www.top6000.ui.main;

import android.os.Build;
import android.os.Bundle;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentTab2Binding;

import org.wb.frame.ui.WFragment;

public class Tab2Fragment extends WFragment<FragmentTab2Binding> {

    public static Tab2Fragment newInstance() {
        return new Tab2Fragment();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        getBinding().content.setAdapter(new Tab2Adapter(getChildFragmentManager()));
        getBinding().tabs.setOnSegmentChangedListener(listener);
        getBinding().tabs.setViewPager(getBinding().content);
    }

    /**
     * The segment index is used directly as the page index, 0 or 1.
     */
    SegmentControlView.OnSegmentChangedListener listener = new SegmentControlView.OnSegmentChangedListener() {
        @Override
        public void onSegmentChanged(int i) {
            getBinding().content.setCurrentItem(i);
        }
    };
    @Override
    protected int layoutId() {
        return R.layout.fragment_tab2;
    }
}
