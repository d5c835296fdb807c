/*
 * Converts dp to whole pixels; three names share one body.
 */
package org.wb.utils;

import android.content.res.Resources;

/** dp to px with the system display metrics. */
public class DensityUtil {

    public static int dpToPx(float dp) {
        // Uses the system display density, not app-level resources, and rounds: 10 dp at density
        // 2.75 is 27.5, which becomes 28 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }
}
