/*
 * Centres the icon and text together as one block. It sets the gravity to the icon's side and then
 * shifts the canvas by half the width left over.
 */
package com.welmelin.maixiaojian.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 左或右侧图标与文字作为一个整体水平居中显示的TextView
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // A left drawable wins over a right one; top and bottom drawables are not considered.
        Drawable drawable = drawables[0] != null ? drawables[0] : drawables[2];
        if (drawable != null) {
            float bodyWidth = getPaint().measureText(getText().toString()) + drawable.getBounds().width() + getCompoundDrawablePadding();
            // Example: content width 300, text 100, icon 40 and padding 10 give bodyWidth 150 and
            // offset 75. A block wider than the view gives 0.
            float offset = Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2);
            boolean left = drawables[0] != null;
            int gravity = (left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL;
            if (getGravity() != gravity) {
                setGravity(gravity);
            }
            canvas.save();
            // With a right icon the block starts from the right edge, so the shift is negative.
            canvas.translate(left ? offset : -offset, 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
