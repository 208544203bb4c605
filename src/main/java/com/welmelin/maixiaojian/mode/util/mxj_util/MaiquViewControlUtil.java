/*
 * Switches a list screen among five exclusive states: loading, empty, error, content and delete.
 * Each call makes exactly one of the held views VISIBLE and the other four GONE. Every public show
 * method passes a fixed pattern to showControl, which applies it inside a task handed to
 * UIUtils.postTaskSafely.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.view.View;

public class MaiquViewControlUtil {
    private View mListLoading;
    private View mListEmpty;
    private View mListError;
    private View mListContent;
    private View mDelteView;

    public void showContent() {
        showControl(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
    }

    public void showLoading() {
        showControl(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    public void showEmpty() {
        showControl(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
    }

    public void showError() {
        showControl(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
    }

    public void showDelete() {
        showControl(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * Any of the views may be null, because showControl skips null views, so a screen with no
     * error view can pass null for it.
     */
    public MaiquViewControlUtil(View listLoading, View listEmpty, View listError, View listContent,View deleteView) {
        mListLoading = listLoading;
        mListEmpty = listEmpty;
        mListError = listError;
        mListContent = listContent;
        mDelteView=deleteView;
    }

    /**
     * The arguments follow constructor order (loading, empty, error, content, delete), and each is
     * a View visibility constant.
     */
    private void showControl(final int showListLoading, final int showListEmpty, final int showListError, final int showListContent,final int showDeleteView) {
        UIUtils.postTaskSafely(() -> {
            if (mListLoading != null) {
                mListLoading.setVisibility(showListLoading);
            }
            if (mListEmpty != null) {
                mListEmpty.setVisibility(showListEmpty);
            }
            if (mListError != null) {
                mListError.setVisibility(showListError);
            }
            if (mListContent != null) {
                mListContent.setVisibility(showListContent);
            }
            if(mDelteView!=null){
                mDelteView.setVisibility(showDeleteView);
            }
        });
    }

}
