/*
 * Lays out an AutoScr holding a 300 px top view and a 500 px bottom view inside a fixed 400×800
 * box and checks their positions before and after collapse(). Expanded, the bottom view starts
 * right under the top one at y 300. Collapsed, the top view is shifted up by its own height to
 * -300 and the bottom view starts at 0. Measure and layout are run by hand with exact specs, so
 * the positions do not depend on the Robolectric window size.
 */
package com.peldetia.www.top6000.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.peldetia.www.top6000.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoScrTest {

    @Test
    public void bottomViewFollowsTopViewAndCollapseHidesTop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Confirms the app's own resources are loaded in this test run.
        assertEquals("TOP6000", activity.getString(R.string.app_name));

        AutoScr scr = new AutoScr(activity);
        View top = new View(activity);
        View bottom = new View(activity);
        // -1 is MATCH_PARENT, so both children are as wide as the container.
        scr.addView(top, new FrameLayout.LayoutParams(-1, 300));
        scr.addView(bottom, new FrameLayout.LayoutParams(-1, 500));
        activity.setContentView(scr, new FrameLayout.LayoutParams(400, 800));
        measureAndLayout(scr);
        assertEquals(300, bottom.getTop());

        scr.collapse();
        assertFalse(scr.expanded);
        // Without requestLayout, measure with the same specs would reuse its cached result and
        // layout would skip onLayout, so the collapsed positions would never be applied.
        scr.requestLayout();
        measureAndLayout(scr);
        assertEquals(-300, top.getTop());
        assertEquals(0, bottom.getTop());
    }

    private static void measureAndLayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);
    }
}
