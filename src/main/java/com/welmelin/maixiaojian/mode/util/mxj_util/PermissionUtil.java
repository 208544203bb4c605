/*
 * Wraps EasyPermissions runtime requests and groups permission names into arrays.
 * requestPermission runs the callback at once when every listed permission is already held or the
 * device is below API 23. Otherwise it starts the system request and returns without calling back,
 * so the grant result arrives through the activity's own permission-result handling. setCallPhone
 * and setCamera are shortcuts over it with fixed permissions.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.mode.util.other_util.SystemUtils;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionUtil {

    public static String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static String CAMERA = Manifest.permission.CAMERA;
    public static String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    private static String BODY_SENSORS = Manifest.permission.BODY_SENSORS;
    private static String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
    private static String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
    private static String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;
    private static String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;
    private static String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    private static String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    private static String READ_SMS = Manifest.permission.READ_SMS;
    private static String CALL_PHONE = Manifest.permission.CALL_PHONE;
    private static String WRITE_CALL_LOG = Manifest.permission.WRITE_CALL_LOG;
    private static String USE_SIP = Manifest.permission.USE_SIP;
    private static String PROCESS_OUTGOING_CALLS = Manifest.permission.PROCESS_OUTGOING_CALLS;
    private static String ADD_VOICEMAIL = Manifest.permission.ADD_VOICEMAIL;
    private static String RECEIVE_SMS = Manifest.permission.RECEIVE_SMS;
    private static String RECEIVE_MMS = Manifest.permission.RECEIVE_MMS;
    private static String RECEIVE_WAP_PUSH = Manifest.permission.RECEIVE_WAP_PUSH;
    private static String SEND_SMS = Manifest.permission.SEND_SMS;

    /**
     * Request codes come back with the permission result so the activity can tell which request
     * finished.
     */
    private static final int CALL_PHONE_CODE = 0x97;
    private static final int CAMERA_CODE = 0x99;

    /**
     * Groups of related permission names ready to pass as perms; the private names above are
     * reachable only through these arrays.
     */
    public static String[] sCameras = {CAMERA};
    public static String[] sSensorses = {BODY_SENSORS};
    public static String[] sMicrophones = {RECORD_AUDIO};
    public static String[] sCalendars = {READ_CALENDAR, WRITE_CALENDAR};
    public static String[] sStorages = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    public static String[] sLocations = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
    public static String[] sContactes = {WRITE_CONTACTS, READ_CONTACTS, GET_ACCOUNTS};
    public static String[] sPhones = {READ_PHONE_STATE, CALL_PHONE, READ_CALL_LOG, WRITE_CALL_LOG, ADD_VOICEMAIL, USE_SIP, PROCESS_OUTGOING_CALLS};
    public static final String[] sSmses = {SEND_SMS, RECEIVE_SMS, READ_SMS, RECEIVE_WAP_PUSH, RECEIVE_MMS};

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * permissionCallback is called without a null check when the permissions are already held or
     * the API is below 23, so it must be non-null there. hintMsg is the rationale text handed to
     * EasyPermissions.
     */
    @SuppressLint("Range")
    public static void requestPermission(
            Activity activity, String hintMsg, String[] perms, int requestCode,
            PermissionCallback permissionCallback) {
        if (Build.VERSION.SDK_INT >= 23) {
            // hasPermissions is true only if every entry of perms is granted; one missing entry
            // means the whole array is requested.
            if (!EasyPermissions.hasPermissions(activity, perms)) {
                Logger.e("requestPermission:申请权限");
                EasyPermissions.requestPermissions(
                        activity,
                        hintMsg,
                        requestCode,
                        perms);
            } else {
                permissionCallback.onGranted();
                Logger.e("requestPermission:同意授权");
            }
        } else {
            // Below API 23 permissions are granted at install time, so the callback runs directly.
            permissionCallback.onGranted();
        }
    }

    /**
     * Dials phoneNum only when CALL_PHONE is already held or the API is below 23. When a request
     * must be shown, this method doesn't place the call after the user grants it.
     */
    public static void setCallPhone(final Activity activity, String phoneNum) {
        requestPermission(activity, "需要使用拨打电话权限", new String[]{Manifest.permission.CALL_PHONE}, CALL_PHONE_CODE, () -> {
            SystemUtils.call(activity, phoneNum);
        });
    }

    /**
     * The caller's callback runs only when the camera permission is already held or the API is
     * below 23.
     */
    public static void setCamera(final Activity activity, PermissionCallback permissionCallback) {
        requestPermission(activity, "需要使用照相机权限", new String[]{CAMERA}, CAMERA_CODE, permissionCallback);
    }

}
