/*
 * Switches an Activity's status bar to white with dark icons and text.
 */
package com.welmelin.maixiaojian.mode;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * 状态栏浅色模式(深色字体)
 */
public class MxjStatusBarUtil {

    /**
     * API 23 (M) is the level that introduced SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    public static boolean isSupportStatusBarFontChange() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void setStatusBarLightMode(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        View decor = activity.getWindow().getDecorView();
        // ORs the flag into the current visibility bits so flags already set stay on.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
