/*
 * Converts density-independent pixels to whole screen pixels by scaling with the display density
 * and rounding half up.
 */
package com.welmelin.maixiaojian.mode.wheelpicker.util;

import android.content.Context;

public class ConvertUtils {

    /** dp to px */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
