/*
 * Builds a per-day text key by joining the current year, month and day with a "main" suffix.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import java.util.Calendar;

public class CalenderUtil {

    public static String getCalenderMain() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; none of the parts is zero-padded.
        return String.valueOf(calendar.get(Calendar.YEAR)) + String.valueOf(calendar.get(Calendar.MONTH) + 1) + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))+"main";
    }




}
