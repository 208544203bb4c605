/*
 * Draws a full-width pill in the background colour, then a second pill from the left edge whose
 * width is the progress share of the view width. Both use a radius of half the height.
 */
package com.welmelin.maixiaojian.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 两端圆角的水平进度条
 */
public class RxRoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMax = 100;
    private float mProgress;
    private final int mBackgroundColor = Color.parseColor("#EEEEEE");
    private final int mProgressColor = Color.parseColor("#FFD633");

    public RxRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A max of zero or less makes onDraw draw only the background.
     */
    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..mMax when set, e.g. 150 with max 100 stores 100.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mMax > 0 && mProgress > 0) {
            // Example: width 200, progress 30 and max 100 put the right edge at 60.
            mRect.right = getWidth() * mProgress / mMax;
            mPaint.setColor(mProgressColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
