/*
 * Fills a vertical LinearLayout with one centred TextView per character of LETTERS, 27 in all.
 * Each has zero height and weight 1, so the labels share the layout's height equally. It has no
 * touch handling of its own.
 */
package com.welmelin.maixiaojian.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竖排的A-Z,#字母索引栏
 */
public class IndexLayout extends LinearLayout {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView letter = new TextView(context);
            letter.setText(String.valueOf(LETTERS.charAt(i)));
            letter.setTextSize(11);
            letter.setTextColor(Color.parseColor("#666666"));
            letter.setGravity(Gravity.CENTER);
            addView(letter, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        }
    }
}
