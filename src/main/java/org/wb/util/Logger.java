/*
 * Writes info and debug lines to the Android log under one fixed tag.
 */
package org.wb.util;

import android.util.Log;

/** Log lines of the older screens under one tag. */
public class Logger {

    private static final String TAG = "top6000";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
