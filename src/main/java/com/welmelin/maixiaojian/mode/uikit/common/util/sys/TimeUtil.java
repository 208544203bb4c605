/*
 * Formats times for display: whole hours in a span, and a date label that depends on how recent
 * the time is.
 */
package com.welmelin.maixiaojian.mode.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Whole hours in a span of milliseconds, e.g. "5". */
    public static String formatHour(long millis) {
        // Truncates, so 5,400,000 ms (1.5 h) gives 1.
        return String.valueOf(millis / (60 * 60 * 1000L));
    }

    /** "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日" this year, else "yyyy/M/d". */
    public static String getTimeShowString(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add carries into the year, so on the first day of a year this lands on the last
        // day of the previous one and the yesterday test still works.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        if (sameDay(now, then)) {
            pattern = "HH:mm";
        } else if (sameDay(yesterday, then)) {
            pattern = "昨天 HH:mm";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            pattern = "M月d日";
        } else {
            pattern = "yyyy/M/d";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Both year and day of year must match, so the same date in different years does not count
        // as the same day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
