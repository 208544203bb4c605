/*
 * Debounces clicks by comparing the current time with the last accepted click, which is kept in
 * static fields shared across the whole process.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

public class ClickUtil {

    private static long lastClickTime;
    private static long lastClick100Time;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted calls update lastClickTime; a negative gap, from a clock set back, counts
        // as accepted.
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isFastDouble100Click() {
        long time = System.currentTimeMillis();
        long timeD = Math.abs(time - lastClick100Time);
        if (timeD < 100) {
            return true;
        }
        lastClick100Time = time;
        return false;
    }


}
