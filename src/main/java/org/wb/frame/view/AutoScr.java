/*
 * Lays out a head view (child 0) with a body (child 1) stacked right under it and lets a
 * ViewDragHelper drag them together. Whichever view is dragged, onViewPositionChanged moves the
 * other by the same dy, so they never separate. The head's top moves between 0 and -range(), where
 * range is topHeight minus minHeight; on release the pair settles at one end and headIsTop records
 * which. onLayout rebuilds positions from headIsTop alone, so the flag is the state that outlives
 * a layout pass.
 */
package org.wb.frame.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Two children: a head (child 0) and a body (child 1) below it. Dragging slides the body up over the
 * head until only minHeight of it stays; headIsTop is true while the head is fully shown.
 */
public class AutoScr extends FrameLayout {

    /**
     * Asked while the body covers the head; returning true lets the drag helper see the touch.
     */
    public interface CanScroll {
        boolean canScroll();
    }

    public interface OnHeadIsTopChangeListener {
        void headIsTop(boolean isTop);
    }

    /**
     * True while the head is fully shown (top 0), false once the body has slid up; changed only
     * through setHeadIsTop so the listener fires once per change.
     */
    public boolean headIsTop = true;
    private View topView;
    private View bottomView;
    private int topHeight;
    private int minHeight;
    private CanScroll canScrollCallback;
    private OnHeadIsTopChangeListener headIsTopChangeListener;
    /**
     * Created in the constructor with dragCallback, which must therefore be initialised first, as
     * a field initializer is.
     */
    private final ViewDragHelper dragHelper;

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            return view == topView || view == bottomView;
        }

        @Override
        public int clampViewPositionVertical(View view, int top, int dy) {
            // Example: head 600 px, minHeight 100 gives range 500, so the head's top stays in
            // [-500, 0] and the body's top in [100, 600].
            int range = range();
            if (view == topView) return Math.max(-range, Math.min(0, top));
            return Math.max(topHeight - range, Math.min(topHeight, top));
        }

        @Override
        public int getViewVerticalDragRange(View view) {
            return range();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Keeps head and body touching by shifting the view that was not dragged.
            View other = changedView == topView ? bottomView : topView;
            other.offsetTopAndBottom(dy);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = topView.getTop();
            // With range 500, a top above -83 settles down and one below -416 settles up; in
            // between it goes to the opposite end only if the head was fully shown, so a drag past
            // a sixth does not flip a body that was already up.
            if (top > -range() / 6) down();
            else if (top < -range() * 5 / 6) up();
            else if (headIsTop) up();
            else down();
        }
    };

    public AutoScr(Context context) {
        this(context, null);
    }

    public AutoScr(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    private int range() {
        // Never negative, so a head shorter than minHeight cannot be dragged at all.
        return Math.max(0, topHeight - minHeight);
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        requestLayout();
    }

    public void setCanScroll(CanScroll callback) {
        canScrollCallback = callback;
    }

    public void setHeadIsTopChangeListener(OnHeadIsTopChangeListener listener) {
        headIsTopChangeListener = listener;
    }

    /** slides the body up, leaving minHeight of the head */
    public void up() {
        slide(-range(), false);
    }

    /** slides the body down, showing the whole head */
    public void down() {
        slide(0, true);
    }

    private void slide(int top, boolean isTop) {
        // smoothSlideViewTo returns true while an animation is needed, and computeScroll then
        // drives it frame by frame; otherwise a layout pass places the views from the new
        // headIsTop.
        if (topView != null && dragHelper.smoothSlideViewTo(topView, 0, top)) ViewCompat.postInvalidateOnAnimation(this);
        else if (topView != null) requestLayout();
        // The flag is set right away, before any animation ends, so the listener hears of the
        // change at the start of the slide.
        setHeadIsTop(isTop);
    }

    private void setHeadIsTop(boolean isTop) {
        // Equal values return early, so repeated up() or down() calls do not notify the listener
        // again.
        if (headIsTop == isTop) return;
        headIsTop = isTop;
        if (headIsTopChangeListener != null) headIsTopChangeListener.headIsTop(isTop);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves the head one step; onViewPositionChanged moves the body along with it.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = getChildAt(0);
        bottomView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children may be added in code without inflation, so they are picked up here on the first
        // measure.
        if (topView == null) onFinishInflate();
        if (topView == null || bottomView == null) return;
        topHeight = topView.getMeasuredHeight();
        // The body gets the full height minus minHeight, so when slid up it fills everything below
        // the strip of head left showing.
        int h = MeasureSpec.getSize(heightMeasureSpec) - minHeight;
        if (h > 0) bottomView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (topView == null || bottomView == null) return;
        // Positions come from headIsTop, so any layout pass puts both views back at their resting
        // places whatever offsets a drag left.
        int top = headIsTop ? 0 : -range();
        topView.layout(0, top, topView.getMeasuredWidth(), top + topHeight);
        bottomView.layout(0, top + topHeight, bottomView.getMeasuredWidth(), top + topHeight + bottomView.getMeasuredHeight());
    }

    private boolean dragAllowed() {
        // With the body up, dragging needs the callback to say yes; with no callback set, only
        // down() can bring the head back.
        return headIsTop || (canScrollCallback != null && canScrollCallback.canScroll());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragAllowed()) return dragHelper.shouldInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragAllowed()) dragHelper.processTouchEvent(ev);
        // Returns true even when dragging is off, so this view keeps getting the gesture's events
        // after ACTION_DOWN.
        return true;
    }
}
