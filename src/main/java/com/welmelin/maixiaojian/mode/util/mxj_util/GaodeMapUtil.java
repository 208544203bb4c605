/*
 * Downloads a URL's body into a file in the app cache, blocking the calling thread until done;
 * failures are logged and the partial file is deleted instead of being thrown to the caller.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.app.Activity;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GaodeMapUtil {

    /**
     * 同步下载高德地图安装包到 cacheDir路径+"Amap.apk"(与NavigationUtil读取的路径一致), 需在子线程调用
     */
    public static void downloadMap(Activity activity, String url) {
        // The name is appended straight onto the cache path string with no separator, so any
        // reader must build the path by the same concatenation.
        File file = new File(activity.getCacheDir().getPath() + "Amap.apk");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                }
            }
        } catch (Exception e) {
            Logger.e("downloadMap " + e);
            file.delete();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
