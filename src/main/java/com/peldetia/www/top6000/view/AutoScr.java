/*
 * A vertical drawer layout that stacks its first child (the top panel) above its second child (the
 * bottom panel) and lets the user drag the pair up or down together. A ViewDragHelper captures
 * either child, clamps its position, moves the other child by the same amount, and on release
 * animates to fully expanded (top panel at 0) or collapsed (top panel hidden above at minus its
 * height). The `expanded` flag is shared by the release logic, `onLayout` and touch handling, so
 * it decides both where children are placed and whether drags are accepted while collapsed.
 */
package com.peldetia.www.top6000.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class AutoScr extends FrameLayout {

    /**
     * Shared by every constructor; it reads `topView`, `bottomView` and `topHeight`, so it only
     * works after attach and measure have filled them.
     */
    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {


        @Override
        public boolean tryCaptureView(View view, int i2) {
            return view == topView || view == bottomView;
        }

        // Keeps each panel inside one panel-height of travel. With `topHeight` 600, a top panel
        // dragged to 50 is returned as 0, and a bottom panel dragged to 650 is returned as 600.
        @Override
        public int clampViewPositionVertical(View view, int top, int dy) {
//            如果动的是topView
            if (view == topView) {
//                top不大于0
                if (top > 0) {
                    top = 0;
                } else if (top < -topHeight) {
//                    top不小于-topHeight
                    top = -topHeight;
                }
//                动的是bottomView
            } else {
//                top不大于topHeight
                if (top > topHeight) {
                    top = topHeight;
                } else if (top < 0) {
//                    top不小于0
                    top = 0;
                }
            }
            return top;
        }

        // A non-zero range is what lets the helper treat a vertical move as a drag; it also scales
        // the duration of `smoothSlideViewTo`.
        @Override
        public int getViewVerticalDragRange(View view) {
//            竖直方向的拖动范围为topView的高度
            return topHeight;
        }

        // The `dy` that moved the captured child is applied to the other one so the two panels
        // stay edge to edge.
        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
//            当view的位置改变的时候，另一个view没有跟着动，所以手动设置
//            如果活动的是topView
            if (changedView == topView) {
//                重新设置bottomView的位置
                bottomView.layout(0, bottomView.getTop() + dy, bottomView.getRight() + dx, bottomView.getBottom() + dy);
//                如果活动的是bottomView
            } else {
//                重新设置topView的位置
                topView.layout(0, topView.getTop() + dy, topView.getRight(), topView.getBottom() + dy);
            }
        }

        // With `topHeight` 600, a top of -50 expands and -550 collapses. A top of -300 lies in the
        // middle band, so the panels flip to the opposite of the current state.
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (topView.getTop() > -topHeight / 6) {
//                当topView移出屏幕不到1/6的时候展开
                expand();
            } else if (topView.getTop() < -topHeight * 5 / 6) {
//                当topView留在屏幕内不到1/6的时候缩回
                collapse();
            } else {
//                如果在1/6~5/6之间，就看当前状态,已展开就缩回，缩回就展开
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        }
    };
    //topView
    View topView;
    //topView的高度
    int topHeight;
    //    是否展开了
    public boolean expanded = true;
    //bottomview
    View bottomView;
    //bottomView的宽度
    private int bottomWidth;
    //bottomView的高度
    private int bottomHeight;
    private ViewDragHelper dragHelper;

    public AutoScr(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    public AutoScr(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    public AutoScr(Context context, AttributeSet attrs,
                   int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoScr(Context context, AttributeSet attrs, int defStyle,
                   int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    /**
     * `expanded` changes before the slide ends, so a layout pass during the animation already uses
     * the collapsed placement.
     */
    final void collapse() {
        dragHelper.smoothSlideViewTo(topView, 0, -topHeight);
        ViewCompat.postInvalidateOnAnimation(AutoScr.this);
        expanded = false;
    }

    final void expand() {
        dragHelper.smoothSlideViewTo(topView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(AutoScr.this);
        expanded = true;
    }


    /**
     * Drives `smoothSlideViewTo`: each frame advances the slide and asks for another frame until
     * settling is done.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
//        当是在自动滑动的时候为true
        if (dragHelper.continueSettling(true)) {
//        下一帧继续
            ViewCompat.postInvalidateOnAnimation(AutoScr.this);
        }
    }

    /**
     * Child order matters: index 0 is the panel that hides, index 1 is the panel below it. The
     * layout needs at least two children.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
//        获取topView
        topView = getChildAt(0);
//        获取bottomView
        bottomView = getChildAt(1);
    }

    /**
     * Uses the children found on attach; with fewer than two, `getChildAt` gives null and these
     * calls throw.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
//        获取topView的高度
        topHeight = topView.getMeasuredHeight();
//        获取bottomView的宽度
        bottomWidth = bottomView.getMeasuredWidth();
//        获取bottomView的高度
        bottomHeight = bottomView.getMeasuredHeight();
    }

    /**
     * FrameLayout stacks both children at the top, so the bottom panel is moved down by
     * `topHeight`. When collapsed, the top panel sits just above the view.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (expanded) {
            bottomView.layout(0, topHeight, bottomWidth, bottomHeight + topHeight);
        } else {
            topView.layout(0, -topHeight, bottomWidth, 0);
            bottomView.layout(0, 0, bottomWidth, bottomHeight + topHeight);
        }
    }

    /**
     * While collapsed, drags are only intercepted if the `CanScroll` callback allows it; otherwise
     * touches go to the children as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (expanded || (canScrollCallback != null && canScrollCallback.canScroll())) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Always returns true so this view keeps receiving the rest of the gesture, even when the drag
     * helper is not fed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (expanded || (canScrollCallback != null && canScrollCallback.canScroll())) {
            dragHelper.processTouchEvent(ev);
        }
        return true;
    }

    /**
     * Lets the owner allow dragging while collapsed, for example when the bottom content is
     * scrolled to its top.
     */
    public interface CanScroll {
        boolean canScroll();
    }

    private CanScroll canScrollCallback;

    /**
     * Null clears the callback, and dragging is then only possible while expanded.
     */
    public void setCanScroll(CanScroll callback) {
        canScrollCallback = callback;
    }
}
