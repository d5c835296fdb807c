/*
 * Third tab, laid out like the second: a segmented control over a two-page pager, here holding
 * DynamicListFragment pages. setViewPager links the control to the pager, and the segment listener
 * moves the pager to the chosen index.
 */
package com.peldetia.www.top6000.ui.main;

import android.os.Build;
import android.os.Bundle;

import cn.carbs.android.segmentcontrolview.library.SegmentControlView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentTab3Binding;

import org.wb.frame.ui.WFragment;

/**
 * 文件：com.peldetia.www.top6000.ui.main.Tab3Fragment
 */
public class Tab3Fragment extends WFragment<FragmentTab3Binding> {
    public static Tab3Fragment newInstance() {
        return new Tab3Fragment();
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // The child fragment manager is used because the pages live inside this fragment.
        getBinding().content.setAdapter(new Tab3Adapter(getChildFragmentManager()));
        getBinding().tabs.setOnSegmentChangedListener(listener);
        getBinding().tabs.setViewPager(getBinding().content);
    }

    /**
     * The segment index maps straight to the page index, so the control must keep its two segments
     * in page order.
     */
    SegmentControlView.OnSegmentChangedListener listener = new SegmentControlView.OnSegmentChangedListener() {
        @Override
        public void onSegmentChanged(int i) {
            getBinding().content.setCurrentItem(i);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.fragment_tab3;
    }
}
