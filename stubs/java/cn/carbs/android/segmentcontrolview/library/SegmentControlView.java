// Stand-in for SegmentControlView (cn.carbs.android.segmentcontrolview.library): a row of segments
// (titles from the attribute-less layout come from the linked ViewPager's page titles); tapping a
// segment selects it and calls the listener, and paging the ViewPager selects its segment.
package cn.carbs.android.segmentcontrolview.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentControlView extends LinearLayout {
    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }

    private OnSegmentChangedListener listener;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    /**
     * Only the base layout attributes are applied. This stub reads none of the library's own
     * attributes, such as segment texts or colours, so the selection colours are always white and
     * black.
     */
    public SegmentControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }

    public void setViewPager(final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView segment = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            segment.setText(title == null ? String.valueOf(i + 1) : title);
            segment.setGravity(Gravity.CENTER);
            final int index = i;
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) listener.onSegmentChanged(index);
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView t = (TextView) getChildAt(i);
            t.setSelected(i == index);
            t.setBackgroundColor(i == index ? Color.WHITE : Color.TRANSPARENT);
            t.setTextColor(i == index ? Color.BLACK : Color.WHITE);
        }
    }
}
