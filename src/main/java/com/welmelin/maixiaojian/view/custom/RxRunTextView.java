/*
 * Forces a single line, a marquee that repeats forever (-1) and reports itself as always focused,
 * because TextView runs a marquee only for a focused or selected view.
 */
package com.welmelin.maixiaojian.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 单行无限滚动(跑马灯)的文字, 不需要获得焦点也一直滚动
 */
public class RxRunTextView extends AppCompatTextView {

    public RxRunTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
