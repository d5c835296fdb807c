/*
 * Formats and parses dates with SimpleDateFormat in the default locale. formatDate picks a shorter
 * or longer form from how far the time lies from now, and fromatTimeMillis goes the other way,
 * from text back to milliseconds.
 */
package org.wb.frame.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date formatting. The server counts time in seconds: currentTimeMillis gives seconds;
 * fromatTimeMillis gives and the format methods take milliseconds.
 */
public class TimeUtils {

    /**
     * A new formatter is built per call, so concurrent calls share no formatter state.
     */
    public static String fromatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }

    public static String formatData(long millis) {
        return fromatDate(millis, "yyyy-MM-dd HH:mm");
    }

    //今天只显示时间，昨天显示“昨天”，今年显示月日，更早显示年月日
    public static String formatDate(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Any different year gives the full date, so a time on 31 Dec shown on 1 Jan gets the full
        // date, not "yesterday".
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR))
            return fromatDate(millis, "yyyy-MM-dd");
        // Within one year the difference of day-of-year values counts calendar days: 23:50
        // yesterday against 00:10 today gives 1, though only 20 minutes passed.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0)
            return fromatDate(millis, "HH:mm");
        if (days == 1)
            return "昨天 " + fromatDate(millis, "HH:mm");
        return fromatDate(millis, "MM-dd HH:mm");
    }

    public static long currentTimeMillis() {
        // Integer division drops the milliseconds, so 1,700,000,000,999 ms becomes 1,700,000,000
        // seconds; don't pass this to the format methods.
        return System.currentTimeMillis() / 1000;
    }

    //解析失败时为0
    public static long fromatTimeMillis(String date, String pattern) {
        try {
            // The parsed Date's getTime() is milliseconds since the epoch, so the result is in the
            // same unit the format methods take.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
