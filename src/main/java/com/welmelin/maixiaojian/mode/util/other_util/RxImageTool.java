/*
 * Creates a video thumbnail through ThumbnailUtils. kind selects the thumbnail size, and the
 * result may be null for a video that cannot be read.
 */
package com.welmelin.maixiaojian.mode.util.other_util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class RxImageTool {

    /**
     * 本地视频缩略图
     *
     * @param kind MediaStore.Images.Thumbnails.MINI_KIND(1) / MICRO_KIND(3)
     */
    public static Bitmap getThumb(String videoPath, int kind) {
        return ThumbnailUtils.createVideoThumbnail(videoPath, kind);
    }
}
