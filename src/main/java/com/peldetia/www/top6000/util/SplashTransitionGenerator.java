/*
 * Each call builds the transition from the bounds it is given and keeps no state, so every repeat
 * replays the same zoom with ease-in-out pacing.
 */
package com.peldetia.www.top6000.util;

import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.flaviofaria.kenburnsview.Transition;
import com.flaviofaria.kenburnsview.TransitionGenerator;

/**
 * Ken Burns motion for the splash picture: one slow zoom from the whole picture, fitted to the
 * view's ratio, into its centre over the length of the splash countdown.
 */
public class SplashTransitionGenerator implements TransitionGenerator {

    private static final long DURATION = 6000;
    private static final float ZOOM = 1.2f;

    @Override
    public Transition generateNextTransition(RectF drawableBounds, RectF viewport) {
        float ratio = viewport.width() / viewport.height();
        float w = drawableBounds.width(), h = drawableBounds.height();
        // Crops the drawable to the viewport's shape. For example, a 1000x500 picture in a square
        // view is wider, so w becomes 500 and the source rectangle is 500x500.
        if (w / h > ratio) w = h * ratio;
        else h = w / ratio;
        float cx = drawableBounds.centerX(), cy = drawableBounds.centerY();
        RectF src = new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        // The target keeps the same centre with each side divided by ZOOM. A 500 px side becomes
        // about 416.7, which shows as a 1.2x enlargement.
        RectF dst = new RectF(cx - w / 2 / ZOOM, cy - h / 2 / ZOOM, cx + w / 2 / ZOOM, cy + h / 2 / ZOOM);
        return new Transition(src, dst, DURATION, new AccelerateDecelerateInterpolator());
    }
}
