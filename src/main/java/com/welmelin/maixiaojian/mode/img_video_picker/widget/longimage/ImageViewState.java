package com.welmelin.maixiaojian.mode.img_video_picker.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/** Scale, source point shown at the view centre, and orientation of a SubsamplingScaleImageView. */
public class ImageViewState implements Serializable {
    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
