/*
 * A ViewPager that advances one page every INTERVAL ms through a single posted Runnable. The
 * Runnable reposts itself through schedule(), which runs only while attached; detaching or a
 * finger going down removes it, and lifting the finger starts a full interval over.
 */
package org.wb.frame.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager that moves to the next page every few seconds while shown and not touched. */
public class BannerView extends ViewPager {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 4000;
    private boolean attached;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            // Wraps to the first page after the last: with 3 pages, 2 goes to (2 + 1) % 3 = 0.
            // With 0 or 1 pages it only reschedules.
            if (count > 1) setCurrentItem((getCurrentItem() + 1) % count, true);
            schedule();
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void schedule() {
        // Removing first keeps at most one pending Runnable, so repeated calls do not speed up the
        // paging.
        removeCallbacks(next);
        if (attached) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A touch stops auto paging until the finger lifts or the gesture is cancelled, so the
        // pager does not turn under the user.
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(next);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) schedule();
        return super.dispatchTouchEvent(ev);
    }
}
