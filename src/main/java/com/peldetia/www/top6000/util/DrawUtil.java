/*
 * Converts dp to pixels using the system display density. Adding 0.5 before the int cast rounds
 * positive results to the nearest pixel, so 10 dp at density 1.5 gives 15.5 and then 15.
 */
package com.peldetia.www.top6000.util;

import android.content.res.Resources;

/**
 * dp to pixels with the screen's density.
 */
public class DrawUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
