/*
 * Converts second timestamps from text into a local date-time string.
 */
package com.peldetia.www.top6000.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the old API come as unix seconds.
 */
public class TimeUtils2 {

    /** "yyyy-MM-dd HH:mm" for unix seconds; other text is returned as it is. */
    public static String formatTime(String ctime) {
        // Only all-digit text is converted. Null, empty or signed text is passed through
        // unchanged.
        if (ctime == null || !ctime.matches("\\d+")) return ctime;
        // Multiplying the seconds by 1000 gives the milliseconds Date expects. Formatting uses the
        // device time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(ctime) * 1000));
    }
}
