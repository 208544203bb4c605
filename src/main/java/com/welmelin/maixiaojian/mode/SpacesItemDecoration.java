/*
 * Gives every list item half of space on each side, so adjacent items end up space apart.
 */
package com.welmelin.maixiaojian.mode;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项四周留出space像素的间隔(相邻两项之间共space)
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses integer division, so space 9 gives 4 per side and neighbours end up 8 apart; an odd
        // space loses one pixel.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
