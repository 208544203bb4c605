/*
 * Shows short toasts through the app handler, with an optional position that applies to every
 * later toast.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.widget.Toast;

import com.welmelin.maixiaojian.App;

public class ToastUtils {

    /**
     * -1 means no position was set, so the system default is used.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;

    /**
     * 设置之后弹出的吐司的位置
     */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showShort(String text) {
        // The toast is built inside the posted runnable, so it uses whatever position is set when
        // the runnable runs.
        App.getHandler().post(() -> {
            Toast toast = Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT);
            if (sGravity != -1) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            toast.show();
        });
    }
}
