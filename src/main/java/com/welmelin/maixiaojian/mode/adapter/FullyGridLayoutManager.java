/*
 * Lays out every grid row at full size and never scrolls itself, leaving scrolling to the
 * enclosing container.
 */
package com.welmelin.maixiaojian.mode.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 高度(或宽度)随内容全部展开的网格, 自身不滚动, 用于嵌在ScrollView等滚动容器里
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Auto-measure lets the RecyclerView size itself to all its rows under a wrap_content
        // dimension.
        setAutoMeasureEnabled(true);
    }

    /**
     * Both axes refuse to scroll, so drag gestures go to the enclosing scroller.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
