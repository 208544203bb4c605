/*
 * Switches between four optional views so that only the chosen state among loading, empty, error
 * and content is visible and the rest are GONE.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.view.View;

/**
 * 列表页面的加载中/空/错误/内容四种状态切换
 */
public class ViewControlUtil {

    private final View[] mViews;

    public ViewControlUtil(View loading, View empty, View error, View content) {
        // The array order fixes the indexes used by show: 0 loading, 1 empty, 2 error, 3 content.
        mViews = new View[]{loading, empty, error, content};
    }

    private void show(int index) {
        for (int i = 0; i < mViews.length; i++) {
            // A null view is skipped, so a page may leave out any state.
            if (mViews[i] != null) {
                mViews[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showLoading() {
        show(0);
    }

    public void showEmpty() {
        show(1);
    }

    public void showError() {
        show(2);
    }

    public void showContent() {
        show(3);
    }
}
