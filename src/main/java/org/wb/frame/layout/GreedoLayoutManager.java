/*
 * Lays items out in rows of a vertically scrolling list, taking each item's size and row from
 * GreedoLayoutSizeCalculator. onLayoutChildren runs place, which stores every item's top and left
 * offset and the total content height, then fill, which attaches and positions only the items that
 * meet the visible band. Scrolling just moves scrollY and calls fill again. Items the calculator
 * gives height 0 are measured once at their width, and their heights are cached in ownHeights. Any
 * adapter change clears both that cache and the calculator's rows, since positions may have
 * shifted.
 */
package org.wb.frame.layout;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Vertical layout of rows computed by GreedoLayoutSizeCalculator; only the rows on screen get views. */
public class GreedoLayoutManager extends RecyclerView.LayoutManager {

    private final GreedoLayoutSizeCalculator calculator;
    /**
     * Measured heights by position for zero-height items; they are no longer valid once items
     * move, so invalidate clears them.
     */
    private final SparseIntArray ownHeights = new SparseIntArray();
    /**
     * Offset of the visible band from the content top, kept between 0 and maxScroll.
     */
    private int scrollY;
    /**
     * Item tops in content coordinates, without padding or scroll; place rebuilds tops and lefts
     * together at the same length.
     */
    private int[] tops = new int[0];
    private int[] lefts = new int[0];
    private int totalHeight;

    public GreedoLayoutManager(GreedoLayoutSizeCalculator.SizeCalculatorDelegate delegate, int maxRowHeight) {
        calculator = new GreedoLayoutSizeCalculator(delegate);
        calculator.setMaxRowHeight(maxRowHeight);
    }

    public Size sizeForChildAtPosition(int position) {
        return calculator.sizeForChildAtPosition(position, getItemCount());
    }

    public int getLastRowHeight() {
        return calculator.getLastRowHeight();
    }

    public int getLastRowCount() {
        return calculator.getLastRowCount();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    private void invalidate() {
        calculator.reset();
        ownHeights.clear();
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        invalidate();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        invalidate();
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        invalidate();
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        invalidate();
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        invalidate();
    }

    private void place(RecyclerView.Recycler recycler, int count) {
        // The calculator drops its rows only when this width differs from the last one it was
        // given.
        calculator.setContentWidth(getWidth() - getPaddingLeft() - getPaddingRight());
        tops = new int[count];
        lefts = new int[count];
        int y = 0, x = 0, row = -1, rowHeight = 0;
        for (int i = 0; i < count; i++) {
            Size size = calculator.sizeForChildAtPosition(i, count);
            int r = calculator.rowForChildAtPosition(i);
            // A new row starts: y moves down by the previous row's height, and the new row's
            // height comes from its first item. A zero-height item always has a row to itself, so
            // its height is measured instead. Example: rows of heights 222 and 400 give the second
            // row's items top 222 and the third row's top 622.
            if (r != row) {
                y += rowHeight;
                x = 0;
                row = r;
                rowHeight = size.getHeight() > 0 ? size.getHeight() : ownHeight(recycler, i, size.getWidth());
            }
            tops[i] = y;
            lefts[i] = x;
            x += size.getWidth();
        }
        // Adds the last row's height, because the loop only adds a row's height when the next row
        // starts.
        totalHeight = y + rowHeight;
    }

    private int ownHeight(RecyclerView.Recycler recycler, int position, int width) {
        int h = ownHeights.get(position, -1);
        if (h < 0) {
            // Getting, measuring and recycling the view here binds each zero-height item once per
            // invalidation, only to learn its height.
            View v = recycler.getViewForPosition(position);
            // Exact width and unbounded height, so the view reports its natural height for that
            // width.
            v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            h = v.getMeasuredHeight();
            ownHeights.put(position, h);
            recycler.recycleView(v);
        }
        return h;
    }

    private int heightOf(int position, Size size) {
        // Zero-height items read the cached height, or 0 if none was measured.
        return size.getHeight() > 0 ? size.getHeight() : ownHeights.get(position, 0);
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views go to scrap first; getViewForPosition takes the visible ones back, and
        // whatever is still in scrap is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int viewTop = scrollY, viewBottom = scrollY + getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < count && i < tops.length; i++) {
            Size size = calculator.sizeForChildAtPosition(i, count);
            int h = heightOf(i, size);
            // Skips items wholly above or below the band. Example: with scrollY 500 and a
            // 1000-pixel band, an item at top 300 with height 150 ends at 450, below 500, and is
            // skipped; one at top 1450 is still drawn.
            if (tops[i] + h < viewTop || tops[i] > viewBottom) continue;
            View v = recycler.getViewForPosition(i);
            addView(v);
            v.measure(View.MeasureSpec.makeMeasureSpec(size.getWidth(), View.MeasureSpec.EXACTLY),
                    size.getHeight() > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Turns content coordinates into view coordinates by adding padding and subtracting
            // the scroll.
            int left = getPaddingLeft() + lefts[i], top = getPaddingTop() + tops[i] - scrollY;
            layoutDecorated(v, left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
        // Iterates over a copy because removeAndRecycleView takes each holder out of the scrap
        // list being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList()))
            removeAndRecycleView(holder.itemView, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items or no width yet there is nothing to size, so all views are dropped and the
        // scroll starts again at the top.
        if (state.getItemCount() == 0 || getWidth() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollY = 0;
            return;
        }
        // The pre-layout pass is skipped, so all placement happens in the real pass.
        if (state.isPreLayout()) return;
        place(recycler, state.getItemCount());
        // Clamps the old scroll again because the content may have shrunk, for example after items
        // were removed.
        scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
        fill(recycler, state);
    }

    private int maxScroll() {
        // Content height minus the visible band height; 0 when everything fits.
        return Math.max(0, totalHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) return 0;
        // Clamps so the list never scrolls past either end, and returns how much of dy was used.
        // Example: scrollY 900, dy 300 and maxScroll 1000 give target 1000, so 100 is consumed.
        int target = Math.max(0, Math.min(scrollY + dy, maxScroll()));
        int consumed = target - scrollY;
        scrollY = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Out-of-range positions are ignored; the next layout pass clamps the target top.
        if (position >= 0 && position < tops.length) {
            scrollY = tops[position];
            requestLayout();
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return scrollY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        // Never less than the extent, so a short list reports a full range.
        return Math.max(totalHeight, computeVerticalScrollExtent(state));
    }
}
