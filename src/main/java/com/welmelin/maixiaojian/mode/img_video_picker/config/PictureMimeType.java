package com.welmelin.maixiaojian.mode.img_video_picker.config;

import com.welmelin.maixiaojian.mode.img_video_picker.entity.LocalMedia;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    /** A picture more than three times as tall as it is wide. */
    public static boolean isLongImg(LocalMedia media) {
        return media.getWidth() > 0 && media.getHeight() > media.getWidth() * 3;
    }
}
