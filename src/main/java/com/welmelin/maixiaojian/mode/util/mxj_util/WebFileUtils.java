/*
 * Shrinks a picked image by a power-of-two sample until its longest side is at most 1280 pixels,
 * then re-encodes it to a file for upload.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welmelin.maixiaojian.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 网页选图上传前的压缩
 */
public class WebFileUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩到最长边不超过1280并压缩写入destPath(相对路径放到缓存目录下)
     */
    public static File compressFile(String srcPath, String destPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so the sample size is chosen without decoding
        // the full bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // The sample doubles until the divided longest side fits. For 4000x3000 the loop tries
        // 4000, 2000 and then 1000, and settles on 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // An unreadable source ends here with an IOException rather than a null return.
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        File file = new File(destPath);
        if (!file.isAbsolute()) {
            file = new File(App.getContext().getCacheDir(), destPath);
        }
        // A .png destination gets PNG and anything else gets JPEG at quality 80; PNG ignores the
        // quality value.
        Bitmap.CompressFormat format = destPath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(format, 80, fos);
        }
        bitmap.recycle();
        return file;
    }
}
