/*
 * Pages shrink and fade as they move away from the centre slot, down to 85% scale and 60% opacity.
 */
package com.welmelin.maixiaojian.mode;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager切换: 两侧页面缩小并变淡, 当前页正常显示
 */
public class AlphaAndScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and ±1 one page away, and clamping at 1 keeps farther
        // pages at the minimum. For example, position -0.5 gives scale 0.925 and alpha 0.8.
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
