// Stand-in for Tencent ttpic's VideoDeviceUtil (not served here): free-space check with StatFs.
package com.tencent.ttpic.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class VideoDeviceUtil {
    public static boolean isExternalStorageSpaceEnough(long bytes) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        return new StatFs(dir.getPath()).getAvailableBytes() > bytes;
    }
}
