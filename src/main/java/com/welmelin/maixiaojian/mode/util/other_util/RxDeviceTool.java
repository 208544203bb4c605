/*
 * Returns a device identifier: the hardware serial when it can be read, otherwise ANDROID_ID.
 */
package com.welmelin.maixiaojian.mode.util.other_util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class RxDeviceTool {

    /**
     * 设备序列号; 拿不到时(无权限或新系统返回unknown)退回ANDROID_ID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getSerialNumber(Context context) {
        String serial = Build.SERIAL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Without the required permission this throws, and serial keeps the Build.SERIAL
                // value read above.
                serial = Build.getSerial();
            } catch (SecurityException ignored) {
            }
        }
        // Both an empty value and the platform's unknown marker fall back to ANDROID_ID.
        if (TextUtils.isEmpty(serial) || Build.UNKNOWN.equals(serial)) {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return serial;
    }
}
