/*
 * Draws the TextView's text centred and, over it, a white stroked arc that starts at twelve
 * o'clock. The arc sweeps progress out of totalProgress of a full circle. Callers move the ring
 * with setProgress, and each setter invalidates so the next draw shows the new value.
 */
package com.peldetia.www.top6000.ui.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The "skip" control of the splash ad: its text inside a ring that fills as the countdown runs.
 */
public class SkipView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int totalProgress = 100;
    private int progress;

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels, so the ring has the same thickness at any screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke width keeps the whole stroke inside the view, so
        // the ring is not clipped at the edges.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees starts the arc at the top and it sweeps clockwise; for example, progress 30
        // of 100 gives 360f * 30 / 100 = 108 degrees.
        canvas.drawArc(oval, -90, 360f * progress / totalProgress, false, paint);
    }
}
