/*
 * A text view styled in code as a small round badge with centred white 10 sp text, at least 18 by
 * 18 dp.
 */
package com.welmelin.maixiaojian.mode.uikit.common.ui.drop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** Unread-count badge: white text on a red pill. */
public class DropFake extends TextView {

    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setMinWidth((int) (18 * dp));
        setMinHeight((int) (18 * dp));
        setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
        // A background set through layout attributes is kept. The red shape is built only when
        // there is none.
        if (getBackground() == null) {
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(0xFFFF3B30);
            // The radius is half the 18 dp minimum height, so one digit draws as a circle and
            // longer text as a pill.
            badge.setCornerRadius(9 * dp);
            setBackground(badge);
        }
    }
}
