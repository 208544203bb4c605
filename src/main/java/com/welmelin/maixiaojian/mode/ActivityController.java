/*
 * Keeps a static list of open Activity instances. add and remove are meant to be called in pairs,
 * and since remove drops only the first match, a duplicate add leaves one entry behind.
 */
package com.welmelin.maixiaojian.mode;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的Activity
 */
public class ActivityController {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }
}
