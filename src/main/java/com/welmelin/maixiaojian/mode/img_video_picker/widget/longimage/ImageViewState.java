/*
 * Serializable holder of a zoom scale and a centre point kept as two floats; getCenter builds a
 * new PointF on each call, so changing the returned point leaves the state as it was.
 */
package com.welmelin.maixiaojian.mode.img_video_picker.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/** Scale and source point shown at the view centre of a SubsamplingScaleImageView. */
public class ImageViewState implements Serializable {
    private final float scale;
    private final float centerX;
    private final float centerY;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }
}
