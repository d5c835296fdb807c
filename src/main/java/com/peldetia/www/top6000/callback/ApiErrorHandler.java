/*
 * Stateless static helper that neither returns nor throws, so a failed reply shows up only in the
 * log.
 */
package com.peldetia.www.top6000.callback;

import android.util.Log;

import com.peldetia.www.top6000.beans.MyError;

/**
 * Called with the error object of every old-API reply; a failure (code other than 0) is logged.
 */
public class ApiErrorHandler {
    public static void handle(MyError error) {
        // A null error counts as success and is not logged.
        if (error != null && error.getCode() != 0) {
            Log.w("ApiErrorHandler", error.getCode() + ": " + error.getInfo());
        }
    }
}
