/*
 * Draws one dot per page of a bound ViewPager and dims all but the current page. A page listener
 * moves the highlight as pages change, and an adapter data observer rebuilds the dots when the
 * page count changes; setViewPager removes both from the old pager and adapter before adding them
 * to the new ones.
 */
package org.wb.frame.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of dots, one per page of the bound ViewPager; the current page's dot is filled. */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;

    /**
     * The adapter the observer was registered on, kept so it can be unregistered even if the
     * pager's adapter is later replaced.
     */
    private PagerAdapter observedAdapter;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        // Listener and observer are removed first so a rebound indicator does not keep reacting to
        // the old pager.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        if (observedAdapter != null) observedAdapter.unregisterDataSetObserver(dataObserver);
        observedAdapter = null;
        this.viewPager = viewPager;
        // Null leaves the indicator unbound, showing whatever dots it already had.
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(pageListener);
        // Only the adapter present now is observed, so the pager needs its adapter set before this
        // call for changes to be followed.
        observedAdapter = viewPager.getAdapter();
        if (observedAdapter != null) observedAdapter.registerDataSetObserver(dataObserver);
        build();
    }

    private void build() {
        removeAllViews();
        // A missing pager or adapter gives 0 dots.
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Each dot is 6 dp across, with 3 dp margins on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(Color.WHITE);
            dot.setBackground(d);
            addView(dot, lp);
        }
        // Matches the highlight to the current page after a rebuild, since no page change fires
        // then.
        if (count > 0) select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Dots are all white; only alpha tells them apart, 1 for the current page and 0.4 for the
        // rest.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
    }
}
