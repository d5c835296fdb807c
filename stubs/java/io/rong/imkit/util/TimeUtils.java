// Stand-in for RongCloud IMKit 2.x (io.rong.imkit): message times as the lists show them
// ("HH:mm" today, "昨天" yesterday, else "yyyy/MM/dd").
package io.rong.imkit.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatData(long timeMillis) {
        if (timeMillis == 0) return "";
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long midnight = c.getTimeInMillis();
        if (timeMillis >= midnight) return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(timeMillis));
        c.add(Calendar.DAY_OF_MONTH, -1);
        if (timeMillis >= c.getTimeInMillis()) return "昨天";
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(timeMillis));
    }
}
