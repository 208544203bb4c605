/*
 * Inflates one layout once and memoizes findViewById lookups by view id in a SparseArray, so
 * repeated getView calls for one id search the view tree only once.
 */
package com.welmelin.maixiaojian.mode.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 对话框布局的控件缓存
 */
public class DialogViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public DialogViewHolder(Context context, int layoutId) {
        // Inflated with a null root, so the root's layout_ attributes have no parent to apply to.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
