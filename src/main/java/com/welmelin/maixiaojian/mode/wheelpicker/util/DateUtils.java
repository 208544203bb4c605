package com.welmelin.maixiaojian.mode.wheelpicker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", ISO "yyyy-MM-ddTHH:mm:ss[.fff]" or "yyyy-MM-dd".
     * An empty or unreadable text gives the epoch, so callers always get a Date.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return new Date(0);
        }
        String s = text.trim().replace('T', ' ').replace('/', '-');
        int dot = s.indexOf('.');
        if (dot > 0) {
            s = s.substring(0, dot);
        }
        try {
            String pattern = s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(s);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
