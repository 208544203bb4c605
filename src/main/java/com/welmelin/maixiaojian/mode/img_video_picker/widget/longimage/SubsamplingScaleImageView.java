/*
 * Shows a bitmap through the ImageView's image matrix, with pan, pinch and double-tap zoom
 * changing one scale and one translation. fit derives the minimum scale from the view and picture
 * sizes whenever the picture, the view size or the scale type changes, and applies a state given
 * with setImage once a size is known. Every change goes through apply, which keeps the picture
 * inside the view and writes the matrix; scale stays between the minimum and four times it.
 */
package com.welmelin.maixiaojian.mode.img_video_picker.widget.longimage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** Shows a (long) picture that can be panned, pinched and double-tap zoomed. */
public class SubsamplingScaleImageView extends ImageView {
    public static final int ORIENTATION_0 = 0;
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private final Matrix matrix = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;
    private boolean panEnabled = true;
    private boolean zoomEnabled = true;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private int doubleTapZoomDuration = 500;
    private int doubleTapZoomDpi = 160;
    private float scale;
    private float minScale;
    private float transX;
    private float transY;
    /**
     * Applied by the first fit that has both a picture and a view size, then cleared.
     */
    private ImageViewState pendingState;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (panEnabled) {
                    // Scroll distances point against the finger's movement, so subtracting them
                    // moves the picture with the finger.
                    transX -= dx;
                    transY -= dy;
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (zoomEnabled) {
                    // With the 160 default, a 480 dpi screen gives 3.
                    float dpiScale = getResources().getDisplayMetrics().densityDpi / (float) doubleTapZoomDpi;
                    // When zoomed more than 1% past the minimum, a double tap goes back to it;
                    // otherwise it zooms to the density scale, kept at least twice the minimum and
                    // at most maxScale: a minimum of 0.5 at 480 dpi gives min(2, max(3, 1)) = 2.
                    zoomTo(scale > minScale * 1.01f ? minScale : Math.min(maxScale(), Math.max(dpiScale, minScale * 2)), e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only after the double-tap timeout, so a double tap does not also
                // click.
                return performClick();
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setImage(ImageSource source, ImageViewState state) {
        pendingState = state;
        setImageBitmap(source.getBitmap());
        fit();
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    /** One-finger zoom: double tap, hold and drag. */
    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        scaler.setQuickScaleEnabled(quickScaleEnabled);
    }

    public void setMinimumScaleType(int minimumScaleType) {
        this.minimumScaleType = minimumScaleType;
        fit();
    }

    public void setDoubleTapZoomDuration(int durationMs) {
        this.doubleTapZoomDuration = durationMs;
    }

    /** Double tap zooms to the scale at which the picture shows at this density. */
    public void setDoubleTapZoomDpi(int dpi) {
        this.doubleTapZoomDpi = Math.max(1, dpi);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaler.onTouchEvent(event);
        }
        // Pan and taps are skipped while a pinch is running, so two fingers do not also scroll.
        if (!scaler.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }

    private float maxScale() {
        return minScale * 4;
    }

    /** Works out the minimum scale for the view size and applies a pending state. */
    private void fit() {
        Drawable d = getDrawable();
        // Before layout nothing can be fitted; onSizeChanged calls fit again once a size is known.
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sx = getWidth() / (float) d.getIntrinsicWidth();
        float sy = getHeight() / (float) d.getIntrinsicHeight();
        // A 1080×1920 view and a 1080×5400 picture give sx 1 and sy about 0.356: center inside
        // takes 0.356 so all of the picture shows, and center crop takes 1 so the width fills the
        // view.
        minScale = minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        if (pendingState != null) {
            scale = pendingState.getScale();
            PointF center = pendingState.getCenter();
            scale = Math.max(minScale, Math.min(scale, maxScale()));
            // Puts the saved centre, in picture pixels, at the middle of the view.
            transX = getWidth() / 2f - center.x * scale;
            transY = getHeight() / 2f - center.y * scale;
            pendingState = null;
        }
        scale = Math.max(minScale, Math.min(scale, maxScale()));
        apply();
    }

    private void scaleAround(float newScale, float focusX, float focusY) {
        newScale = Math.max(minScale, Math.min(newScale, maxScale()));
        // Keeps the picture point under the focus still: its distance from the translation grows
        // by newScale / scale.
        transX = focusX - (focusX - transX) * newScale / scale;
        transY = focusY - (focusY - transY) * newScale / scale;
        scale = newScale;
        apply();
    }

    private void zoomTo(float target, float focusX, float focusY) {
        ValueAnimator animator = ValueAnimator.ofFloat(scale, target);
        animator.setDuration(doubleTapZoomDuration);
        animator.addUpdateListener(a -> scaleAround((Float) a.getAnimatedValue(), focusX, focusY));
        animator.start();
    }

    /** Keeps the picture inside the view (centred along a side that is smaller than the view) and draws it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null || scale == 0) {
            return;
        }
        float w = d.getIntrinsicWidth() * scale;
        float h = d.getIntrinsicHeight() * scale;
        // A side narrower than the view is centred; a wider one is held between view size minus
        // picture size and 0, so no gap shows: a 2000-pixel width in a 1080 view allows -920 to 0.
        transX = w <= getWidth() ? (getWidth() - w) / 2 : Math.max(getWidth() - w, Math.min(transX, 0));
        transY = h <= getHeight() ? (getHeight() - h) / 2 : Math.max(getHeight() - h, Math.min(transY, 0));
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        setImageMatrix(matrix);
    }
}
