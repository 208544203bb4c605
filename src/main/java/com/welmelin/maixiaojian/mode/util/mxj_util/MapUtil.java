/*
 * Opens navigation in an installed third-party map app. It builds that app's URI scheme and sends
 * an ACTION_VIEW intent restricted to its package. isInstallByRead lets callers check for the
 * package first.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.welmelin.maixiaojian.App;

/**
 * 调起第三方地图导航
 */
public class MapUtil {

    /**
     * 是否安装了该包名的应用
     */
    public static boolean isInstallByRead(String packageName) {
        try {
            // Throws NameNotFoundException when no package has that name, which is the
            // not-installed case.
            App.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图驾车路线(坐标为bd09)
     */
    public static void goToNavi_Baidu_Activity(Context context, String originLat, String originLng, String originName,
                                               String destLat, String destLng, String destName) {
        // Coordinates and names are joined in as given, without URL encoding. src carries this
        // app's package name.
        String uri = "baidumap://map/direction?origin=latlng:" + originLat + "," + originLng + "|name:" + originName
                + "&destination=latlng:" + destLat + "," + destLng + "|name:" + destName
                + "&mode=driving&coord_type=bd09ll&src=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricted to one package, so startActivity throws ActivityNotFoundException when that
        // app is not installed.
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    /**
     * 高德地图导航到目的地(坐标为gcj02)
     */
    public static void goToNavi_Gaode(Context context, double lat, double lng) {
        String uri = "androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricted to one package, so check isInstallByRead before calling.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
}
