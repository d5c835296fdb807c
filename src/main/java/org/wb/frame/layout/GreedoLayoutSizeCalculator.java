/*
 * Computes each item's size and row index from the aspect ratios the delegate returns, for a fixed
 * content width and max row height. compute walks the items once and caches the result until the
 * item count changes or reset is called. setContentWidth and setMaxRowHeight reset only when the
 * value actually changes. sizeForChildAtPosition triggers the computation, while
 * rowForChildAtPosition and the last-row getters only read what it left, so a size call must come
 * first.
 */
package org.wb.frame.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits items into rows that fill the content width: items join a row until the row, scaled to the
 * width, is no taller than the max row height. An item with no aspect ratio (0) takes a row of its own
 * with its own height (size height 0). The last row is scaled to the width as well.
 */
public class GreedoLayoutSizeCalculator {

    public interface SizeCalculatorDelegate {
        double aspectRatioForIndex(int index);
    }

    private final SizeCalculatorDelegate delegate;
    private int contentWidth;
    private int maxRowHeight;
    /**
     * Item count the cached rows were built for; -1 means they must be rebuilt.
     */
    private int count = -1;
    private final List<Size> sizes = new ArrayList<>();
    private final List<Integer> rowOf = new ArrayList<>();
    private int lastRowHeight;
    private int lastRowCount;

    public GreedoLayoutSizeCalculator(SizeCalculatorDelegate delegate) {
        this.delegate = delegate;
    }

    public void setContentWidth(int contentWidth) {
        if (this.contentWidth != contentWidth) {
            this.contentWidth = contentWidth;
            reset();
        }
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public void setMaxRowHeight(int maxRowHeight) {
        if (this.maxRowHeight != maxRowHeight) {
            this.maxRowHeight = maxRowHeight;
            reset();
        }
    }

    public void reset() {
        count = -1;
    }

    /** sizes of the first itemCount items; null while the width is unknown */
    public Size sizeForChildAtPosition(int position, int itemCount) {
        // With no width there is nothing to scale rows to, so null is returned, as it is for any
        // position outside 0 to itemCount - 1.
        if (contentWidth <= 0 || position < 0 || position >= itemCount) return null;
        compute(itemCount);
        return sizes.get(position);
    }

    public int rowForChildAtPosition(int position) {
        // Reads the cached rows, so compute must already have run for a count that covers this
        // position.
        return rowOf.get(position);
    }

    public int getLastRowHeight() {
        return lastRowHeight;
    }

    public int getLastRowCount() {
        return lastRowCount;
    }

    void compute(int itemCount) {
        // The cache is keyed only by count, so changed ratios at the same count are seen only
        // after reset.
        if (count == itemCount) return;
        count = itemCount;
        sizes.clear();
        rowOf.clear();
        // Each closed row overwrites these values. Items with ratio 0 leave them alone, so the
        // values describe the last row that had ratios, or stay 0.
        lastRowHeight = lastRowCount = 0;
        List<Double> ratios = new ArrayList<>();
        double sum = 0;
        int row = 0;
        for (int i = 0; i < itemCount; i++) {
            double ratio = delegate.aspectRatioForIndex(i);
            if (ratio <= 0) {
                // A pending row is closed as it stands, even if it then comes out taller than
                // maxRowHeight. Example: a single item with ratio 1.5 at width 1000 gets height
                // 667.
                if (!ratios.isEmpty()) row = closeRow(ratios, sum, row);
                ratios.clear();
                sum = 0;
                sizes.add(new Size(contentWidth, 0));
                rowOf.add(row++);
                continue;
            }
            ratios.add(ratio);
            sum += ratio;
            // The row closes once scaling it to the width makes it no taller than the limit.
            // Example: with width 1000 and limit 300, ratios 1.5 and 1.0 give 1000/2.5 = 400,
            // which is too tall; adding 2.0 gives 1000/4.5 ≈ 222, so the row closes.
            if (contentWidth / sum <= maxRowHeight) {
                row = closeRow(ratios, sum, row);
                ratios.clear();
                sum = 0;
            }
        }
        // Trailing items form a row even if it comes out taller than maxRowHeight.
        if (!ratios.isEmpty()) closeRow(ratios, sum, row);
    }

    private int closeRow(List<Double> ratios, double sum, int row) {
        // Continuing the example, the height is round(222.2) = 222.
        int height = (int) Math.round(contentWidth / sum);
        int used = 0;
        for (int k = 0; k < ratios.size(); k++) {
            // The last item takes the remainder, so rounding never leaves a gap or overflows the
            // width: widths 333 and 222, then 1000 - 555 = 445.
            int w = k == ratios.size() - 1 ? contentWidth - used : (int) Math.round(ratios.get(k) * height);
            used += w;
            sizes.add(new Size(w, height));
            rowOf.add(row);
        }
        lastRowHeight = height;
        lastRowCount = ratios.size();
        return row + 1;
    }
}
