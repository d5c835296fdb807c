/*
 * Meant to be called from an activity's back handling. The first press records its time and shows
 * a toast. A second press within INTERVAL milliseconds returns true.
 */
package com.peldetia.www.top6000.utils;

import android.app.Activity;
import android.widget.Toast;

/**
 * Back twice within two seconds to leave.
 */
public class BackPressHandler {
    private static final long INTERVAL = 2000;
    private final Activity activity;
    /**
     * Starts at 0, so the very first press always falls far outside the interval.
     */
    private long last;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean shouldExit() {
        long now = System.currentTimeMillis();
        // A second press 1500 ms after the first returns true. At 2500 ms it instead restarts the
        // window and shows the toast again.
        if (now - last < INTERVAL) return true;
        last = now;
        Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        return false;
    }
}
