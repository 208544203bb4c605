// Stand-in for overscroll-decor (not served here): turns off the edge glow of the views the app decorates
// (the iOS-style bounce itself is not reproduced).
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    /**
     * orientation is ignored here; the library adds a bounce effect along that axis.
     */
    public static void setUpStaticOverScroll(View view, int orientation) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void setUpOverScroll(ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
