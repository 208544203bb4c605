/*
 * Places phone calls directly, shows or hides the soft keyboard for an EditText, and reads the
 * installed version name.
 */
package com.welmelin.maixiaojian.mode.util.other_util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SystemUtils {

    /**
     * 直接拨打电话(调用前已申请CALL_PHONE权限)
     */
    @SuppressLint("MissingPermission")
    public static void call(Context context, String phoneNumber) {
        // ACTION_CALL dials at once, unlike ACTION_DIAL, which is why the CALL_PHONE permission
        // must already be granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        // NEW_TASK permits starting from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideInputMethod(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the EditText's window, and flags of 0 put no
        // condition on hiding.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showInputMethod(Context context, EditText editText) {
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package is not found; VersionCheckUtil then treats
            // any server version with a nonzero segment as newer.
            return "";
        }
    }
}
