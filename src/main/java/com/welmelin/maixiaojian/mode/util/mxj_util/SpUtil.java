/*
 * Wraps one private SharedPreferences file named netSave, opened through UIUtils.getContext(),
 * with static typed getters and setters. Every write opens a new editor and calls apply, so
 * readers see the value at once while the disk write happens in the background. Reads fall back to
 * fixed defaults. getCalenderKey builds a key for the current day, and getAll logs the whole file.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SpUtil {
    private final static String FILENAME = "netSave";

    /**
     * 根据键存一个boolean值
     *
     * @param key   键
     * @param value 值
     */
    public static void putBoolean(String key, Boolean value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = getEdit(sharedPreferences);
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * 根据键获取值
     *
     * @param key 键
     */
    public static Boolean getBoolean(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = getEdit(sharedPreferences);
        edit.putString(key, value);
        edit.apply();
    }

    public static String getString(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // A missing key reads as an empty string, never null.
        return sharedPreferences.getString(key, "");
    }

    public static void putInt(String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = getEdit(sharedPreferences);
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = getEdit(sharedPreferences);
        edit.putFloat(key, value);
        edit.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = getEdit(sharedPreferences);
        edit.putLong(key, value);
        edit.apply();
    }

    public static long getLong(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent key;
        // getFloat and getInt use the same default.
        return sharedPreferences.getLong(key, -1);
    }

    public static Float getFloat(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getFloat(key, -1f);
    }

    public static int getInt(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * Removes every key in this shared file, including those written by other callers.
     */
    public static void clear() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        SharedPreferences.Editor edit = getEdit(sharedPreferences);
        edit.clear();
        edit.apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return UIUtils.getContext().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取编辑器
     */
    private static SharedPreferences.Editor getEdit(SharedPreferences sharedPreferences) {
        return sharedPreferences.edit();
    }

    /**
     * 创建key，
     *
     * @return 当前时间的 年-月-日
     */
    public static String getCalenderKey() {
        // Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, so the key
        // for the fifth day of the third month ends in "-3-5".
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" +
                (calendar.get(Calendar.MONTH) + 1) + "-" +
                calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The context argument is not used; every key and value goes on its own line in a single
     * Logger.e call.
     */
    public static void getAll(Context context) {
        Map<String, ?> all = getSharedPreferences().getAll();
        Set<? extends Map.Entry<String, ?>> entries = all.entrySet();
        Iterator<? extends Map.Entry<String, ?>> iterator = entries.iterator();
        StringBuilder string = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<String, ?> next = iterator.next();
            Object key = next.getKey();
            Object value = next.getValue();
            string.append("key=" + key + " value=" + value + "\n");
        }
        Logger.e(string.toString());
    }
}
