/*
 * Keeps the picker's copies in a "picture_selector" folder under the app cache directory, creating
 * it when missing on each lookup; deleteCacheDirFile deletes the files directly in that folder.
 */
package com.welmelin.maixiaojian.mode.img_video_picker.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    /** Folder for the copies and compressed pictures the picker makes. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
