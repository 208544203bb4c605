/*
 * Wraps an Android Dialog around a layout inflated by DialogViewHolder and lets subclasses bind
 * views in convert. Each chaining method either records gravity and size in fields or forwards a
 * setting straight to the Dialog, and each runs ready(), which calls convert once. Recorded
 * gravity and size reach the window only inside showDialog, so
 * fromBottom().fullWidth().showDialog() applies both, while a later change needs another
 * showDialog.
 */
package com.welmelin.maixiaojian.mode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的对话框: 子类在convert中绑定布局, 链式设置位置和宽高后showDialog
 */
public abstract class ExtendsDialog {

    private final Dialog mDialog;
    private final DialogViewHolder mViewHolder;
    /**
     * Set on the first ready() call so convert runs once, however many chained calls follow.
     */
    private boolean mConverted;
    private int mGravity = Gravity.CENTER;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Until a setter changes them: centered, with wrap_content in both directions.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public ExtendsDialog(Context context, @LayoutRes int layoutId) {
        mViewHolder = new DialogViewHolder(context, layoutId);
        mDialog = new Dialog(context);
        // Must come before setContentView, since Android requires window features to be requested
        // before content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mViewHolder.getConvertView());
    }

    public abstract void convert(DialogViewHolder holder);

    public ExtendsDialog fullWidth() {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        return ready();
    }

    public ExtendsDialog fullHeight() {
        mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        return ready();
    }

    public ExtendsDialog fullScreen() {
        // Calls ready() twice, but the flag lets convert run only on the first.
        return fullWidth().fullHeight();
    }

    //背景变暗程度 0~1
    public ExtendsDialog backgroundLight(double dim) {
        // Applied to the window at once, not deferred to showDialog; e.g. 0.5 dims whatever is
        // behind the dialog by half.
        mDialog.getWindow().setDimAmount((float) dim);
        return ready();
    }

    public ExtendsDialog setOnKeyListener(DialogInterface.OnKeyListener listener) {
        mDialog.setOnKeyListener(listener);
        return ready();
    }

    public ExtendsDialog fromTop() {
        mGravity = Gravity.TOP;
        return ready();
    }

    public ExtendsDialog fromBottom() {
        mGravity = Gravity.BOTTOM;
        return ready();
    }

    /**
     * Both ...ToMiddle methods set CENTER, the default gravity, so they only change anything after
     * another gravity call in the same chain; the last gravity call wins.
     */
    public ExtendsDialog fromTopToMiddle() {
        mGravity = Gravity.CENTER;
        return ready();
    }

    public ExtendsDialog fromBottomToMiddle() {
        mGravity = Gravity.CENTER;
        return ready();
    }

    public ExtendsDialog fromRightToMiddle() {
        mGravity = Gravity.RIGHT;
        return ready();
    }

    public ExtendsDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return ready();
    }

    public ExtendsDialog showDialog() {
        return showDialog(true);
    }

    public ExtendsDialog showDialog(boolean cancelable) {
        ready();
        // false stops the back key from cancelling the dialog; the no-argument overload passes
        // true.
        mDialog.setCancelable(cancelable);
        Window window = mDialog.getWindow();
        // A ColorDrawable with no color set is fully transparent, so the inflated layout's own
        // background shows instead of the theme's dialog frame.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setGravity(mGravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mWidth;
        params.height = mHeight;
        // Width and height are written back together; MATCH_PARENT from fullWidth or fullHeight
        // stretches the window that way.
        window.setAttributes(params);
        mDialog.show();
        // convert has already run, so this just returns this for chaining.
        return ready();
    }

    // The layout is bound at the first chained call (the subclass is constructed by then), as callers read its views before showing
    private ExtendsDialog ready() {
        if (!mConverted) {
            mConverted = true;
            convert(mViewHolder);
        }
        return this;
    }

    public void dismiss() {
        // Does not call ready(), so dismissing before any chained call leaves convert unrun.
        mDialog.dismiss();
    }
}
