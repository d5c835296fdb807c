/*
 * Drives the picture through one shared Matrix. init() switches to matrix scaling and creates both
 * gesture detectors; until it runs, fit() does nothing and touches go to the plain ImageView.
 * Every gesture edits the matrix with postScale or postTranslate, then apply() centres it or pins
 * it to the borders before it is set. fit() resets the matrix to the whole centred picture
 * whenever the drawable or the view size changes, and the field scale must stay in step with it.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that fits its picture and, after init(), zooms with two fingers (1x to 4x), pans
 * when zoomed, toggles 1x/2x on a double tap and clicks on a single tap.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the fitted picture, from 1 to MAX_SCALE; fit() sets it back to 1 and every
     * scale step multiplies it by the same factor given to the matrix.
     */
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so the total stays in range: at scale 3 a pinch factor of 2 is
                // cut to 4/3, giving 4, and at scale 1 a factor of 0.8 is raised to 1.
                float factor = Math.max(1f / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed in, the factor 1/scale returns exactly to 1x; at 1x the picture
                // doubles around the tapped point.
                float factor = scale > 1f ? 1f / scale : 2f;
                scale *= factor;
                matrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning happens only when zoomed; returning false leaves the scroll unhandled.
                if (scale <= 1f)
                    return false;
                // The distances run from the current point back to the previous one, so the
                // picture moves by their negation to follow the finger.
                matrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        // Fits at once, because a drawable or size set before init() found fit() returning early.
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Centres the whole picture in the view. */
    private void fit() {
        Drawable d = getDrawable();
        // Returns with no change before init(), without a drawable, before the view has a width,
        // or for a drawable reporting no intrinsic width.
        if (scaleDetector == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0)
            return;
        // Maps the drawable's bounds into the view keeping the aspect ratio and centring, which
        // discards any zoom or pan.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    /** Keeps the picture on screen: centred when smaller than the view, edges at the borders otherwise. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            // For each axis, a picture that fits is moved to the centre; otherwise whichever edge
            // has left its border is pulled back. For a view 1000 wide and a picture 2000 wide
            // with its left at 100, dx = -100 puts the left edge on 0.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null)
            return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Taps and scrolls are ignored while a pinch is in progress, so two fingers do not also
        // pan.
        if (!scaleDetector.isInProgress())
            gestureDetector.onTouchEvent(event);
        // While zoomed, the parent may not take over the touches; at 1x it may, so swipes can
        // reach it.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        // Always consumes the event so the detectors keep receiving the rest of the gesture.
        return true;
    }
}
