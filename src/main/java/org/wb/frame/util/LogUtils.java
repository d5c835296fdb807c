/*
 * Writes error-level logs, tagged with the caller's simple class name, only while the debug flag
 * is on.
 */
package org.wb.frame.util;

import android.util.Log;

/**
 * Error-level log, written only while debug is on; the tag is the calling class.
 */
public class LogUtils {
    public static boolean debug = false;

    public static void e(String message) {
        if (debug) {
            // Index 0 is e itself, so index 1 is the method that called it.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            String name = caller.getClassName();
            // Keeps what follows the last dot, so a.b.Foo$1 becomes Foo$1; a null message is
            // logged as "null".
            Log.e(name.substring(name.lastIndexOf('.') + 1), String.valueOf(message));
        }
    }
}
