/*
 * Maps the value to a scroll offset in pixels. Offset 0 puts minValue under the centre, and every
 * itemSpacing pixels moves one tick of step tenths. initViewParam sets value and offset together.
 * Touches shift the offset through moveTo, which clamps it, takes the value from the nearest tick
 * and reports changes. onDraw renders only the ticks near the centre. setParam changes geometry
 * without recomputing the offset, so call initViewParam after it.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler for picking a value with one decimal: one tick is step tenths, every fifth
 * tick is longer and every tenth is labelled. Dragging moves the scale under the centre mark;
 * the value snaps to a tick on release and each change is reported.
 */
public class DecimalScaleRulerView extends View {

    /**
     * Called from moveTo only when the rounded value differs from the previous one. initViewParam
     * never calls it.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes used by drawing and measuring until setParam replaces them.
     */
    private int itemSpacing = 20, maxLineHeight = 64, middleLineHeight = 48, minLineHeight = 28, textMarginTop = 18;
    private float minValue = 0, maxValue = 100, value = 50;
    /**
     * Tenths per tick: 1 means 0.1 per tick and 5 means 0.5.
     */
    private int step = 1;
    /**
     * How many pixels the scale has scrolled from minValue. Kept between 0 and the full scale
     * length.
     */
    private float offset;
    /**
     * The finger's last x position, used to turn each move into a delta.
     */
    private float lastX;
    private OnValueChangeListener listener;

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40);
    }

    /** Tick spacing, the three tick heights, label gap and label size, in pixels. */
    public void setParam(int itemSpacing, int maxLineHeight, int middleLineHeight, int minLineHeight, int textMarginTop, int textSize) {
        // Spacing is held at 1 or more because offsets are divided by it.
        this.itemSpacing = Math.max(1, itemSpacing);
        this.maxLineHeight = maxLineHeight;
        this.middleLineHeight = middleLineHeight;
        this.minLineHeight = minLineHeight;
        this.textMarginTop = textMarginTop;
        textPaint.setTextSize(textSize);
        // Tick heights, gap and label size all feed onMeasure, hence the new layout pass.
        requestLayout();
    }

    public void initViewParam(float defaultValue, float minValue, float maxValue, int step) {
        this.minValue = minValue;
        // A max below min is raised to min, the default is clamped into range, and a step below 1
        // becomes 1.
        this.maxValue = Math.max(minValue, maxValue);
        this.step = Math.max(1, step);
        this.value = Math.min(this.maxValue, Math.max(minValue, defaultValue));
        // With default 50.3, min 0, step 1 and spacing 20, the offset is 50.3 / 0.1 * 20 = 10060
        // px.
        offset = (this.value - minValue) / unit() * itemSpacing;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The value covered by one tick: step 1 gives 0.1.
     */
    private float unit() {
        return step / 10f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the tallest tick plus the label gap, 1.5 label sizes and the padding.
        int height = (int) (maxLineHeight + textMarginTop + textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // Number of tick intervals. A range of 0 to 100 with step 1 gives 1000, drawn as ticks 0
        // through 1000.
        int count = Math.round((maxValue - minValue) / unit());
        // Only ticks within half a view width of the centre are drawn. With offset 10060, a 1080
        // px width (center 540) and spacing 20, that is ticks 476 through 531.
        int first = Math.max(0, (int) ((offset - center) / itemSpacing));
        int last = Math.min(count, (int) ((offset + center) / itemSpacing) + 1);
        int top = getPaddingTop();
        for (int i = first; i <= last; i++) {
            float x = center + i * itemSpacing - offset;
            // Ticks are worked out in integer tenths so the modulo tests are exact. With min 0 and
            // step 1, tick 505 is 505 tenths: a middle-height tick for 50.5.
            int tenths = Math.round(minValue * 10) + i * step;
            int h = tenths % 10 == 0 ? maxLineHeight : tenths % 5 == 0 ? middleLineHeight : minLineHeight;
            canvas.drawLine(x, top, x, top + h, linePaint);
            if (tenths % 10 == 0)
                canvas.drawText(String.valueOf(tenths / 10), x, top + maxLineHeight + textMarginTop + textPaint.getTextSize(), textPaint);
        }
        // The centre mark is drawn last, over the ticks. The paint is then set back to grey for
        // the next frame.
        linePaint.setColor(Color.RED);
        canvas.drawLine(center, top, center, top + maxLineHeight, linePaint);
        linePaint.setColor(Color.GRAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Stops scrolling parents from taking over a drag that started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left, with x decreasing, raises the offset and so the value.
                moveTo(offset + lastX - event.getX(), false);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release runs moveTo again on the same offset with snapping on, which aligns the
                // scale to the nearest tick.
                moveTo(offset, true);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float newOffset, boolean snap) {
        // Full scale length in pixels. Clamping the offset to 0 through this length keeps the
        // value between min and max.
        float maxOffset = (maxValue - minValue) / unit() * itemSpacing;
        offset = Math.max(0, Math.min(maxOffset, newOffset));
        // The value follows the nearest tick even during an unsnapped drag. For example, offset
        // 10069 with spacing 20 gives tick 503.
        int tick = Math.round(offset / itemSpacing);
        if (snap)
            offset = tick * itemSpacing;
        // Rounding to tenths removes float drift: min 0 plus 503 * 0.1 may come out as 50.300003
        // and is stored as 50.3.
        float newValue = Math.round((minValue + tick * unit()) * 10) / 10f;
        // Equal values skip the callback, so a drag within a single tick reports nothing.
        if (newValue != value) {
            value = newValue;
            if (listener != null)
                listener.onValueChange(value);
        }
        // Redraws on every move, snapped or not.
        invalidate();
    }
}
