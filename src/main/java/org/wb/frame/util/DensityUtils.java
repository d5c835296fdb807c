/*
 * Converts dp and sp to whole pixels with the application instance's display metrics, rounding to
 * the nearest pixel; for example, 16 dp at density 2.0 gives 32 px, and sp also follows the user's
 * font scale.
 */
package org.wb.frame.util;

import android.util.TypedValue;

import org.wb.frame.WApp;

/**
 * dp/sp to pixels on the application's display.
 */
public class DensityUtils {

    public static int dp2px(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, WApp.getInstance().getResources().getDisplayMetrics()));
    }

    public static int sp2px(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, WApp.getInstance().getResources().getDisplayMetrics()));
    }
}
