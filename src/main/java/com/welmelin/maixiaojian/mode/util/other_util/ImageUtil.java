/*
 * Fetches a remote image into a Bitmap and writes a Bitmap into the app's cache directory.
 * Failures are logged through Logger instead of being thrown.
 */
package com.welmelin.maixiaojian.mode.util.other_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.orhanobut.logger.Logger;
import com.welmelin.maixiaojian.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

    /**
     * 下载网络图片(需在子线程调用), 失败返回null
     */
    public static Bitmap url2Bitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds, so a stalled server yields null after that instead of
            // blocking the calling thread without limit.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so null also covers a response
            // that is not an image.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            Logger.e("url2Bitmap " + url + " " + e);
            return null;
        } finally {
            // disconnect runs on every path, including after the return inside try.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 保存图片到缓存目录
     */
    public static File saveBitmapFile(Bitmap bitmap, String fileName) {
        Context context = App.getContext();
        // Internal cache is the fallback when external cache is unavailable. An existing file with
        // the same name is overwritten.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, fileName);
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(format, 100, fos);
            fos.flush();
        } catch (Exception e) {
            Logger.e("saveBitmapFile " + e);
        }
        // The file is returned even when writing failed, so it may be missing or incomplete.
        return file;
    }
}
