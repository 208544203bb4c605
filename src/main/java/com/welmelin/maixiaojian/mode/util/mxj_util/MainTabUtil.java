/*
 * Drives a bottom tab bar made of parallel icon and label lists. The constructor shows every icon
 * in its unselected state. select marks one tab as chosen with a shrink-and-grow icon animation
 * and resets every other tab. The icon arrays are indexed by tab position, so the lists can hold
 * at most four entries, and each label must sit at the same index as its icon.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.animation.Animator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelin.maixiaojian.R;

import java.util.ArrayList;

public class MainTabUtil {
    private ArrayList<ImageView> mImageViews;
    private ArrayList<TextView> mTextViews;

    int[] mSel_icon = {R.drawable.main_home_sel, R.drawable.main_mailiao_sel, R.drawable.main_maikuang_sel, R.drawable.main_me_sel};
    int[] mUnSel_icon = {R.drawable.main_home_un_sel, R.drawable.main_mailiao_un_sel, R.drawable.main_maikuang_un_sel, R.drawable.main_me_un_sel};

    /**
     * Starts at -1, so the first select call with any real position always runs.
     */
    private int mDefaultSelect = -1;

    public MainTabUtil(ArrayList<ImageView> imageViews, ArrayList<TextView> textViews) {
        this.mImageViews = imageViews;
        this.mTextViews = textViews;
        if (mImageViews != null) {
            for (int i = 0; i < mImageViews.size(); i++) {
                ImageView imageView = mImageViews.get(i);
                imageView.setImageResource(mUnSel_icon[i]);
            }
        }
    }

    public void select(final int position) {
        // Selecting the current tab again returns before any animation or reset, so a second tap
        // leaves everything unchanged.
        if (mDefaultSelect == position) {
            return;
        }

        ImageView clickImg = mImageViews.get(position);
        mTextViews.get(position).setSelected(true);
        // The unselected icon stays while the icon shrinks, and the selected drawable is swapped
        // in only when the icon reaches its smallest scale.
        clickImg.setImageResource(mUnSel_icon[position]);
        clickImg.setScaleY(1.0f);
        clickImg.setScaleX(1.0f);
        // Shrinks to 0.7 over 120 ms, then the end listener swaps the icon and grows it back to
        // 1.0 over another 120 ms, about 240 ms in total.
        clickImg.animate().scaleY(0.7f).scaleX(0.7f).setDuration(120).setInterpolator(new OvershootInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                clickImg.setImageResource(mSel_icon[position]);
                clickImg.animate().scaleY(1.0f).scaleX(1.0f).setDuration(120).setInterpolator(new OvershootInterpolator()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Pins the scale to exactly 1.0 once the overshooting grow has ended.
                        clickImg.setScaleY(1.0f);
                        clickImg.setScaleX(1.0f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();

        // The other tabs are reset at once, without animation, whether or not one of them was the
        // previous selection.
        for (int i = 0; i < mImageViews.size(); i++) {
            if (i != position) {
                ImageView imageView = mImageViews.get(i);
                imageView.setScaleY(1.0f);
                imageView.setScaleX(1.0f);
                imageView.setImageResource(mUnSel_icon[i]);
                mTextViews.get(i).setSelected(false);
            }
        }

        // Recorded only after the resets, so this value is the tab that select just applied.
        mDefaultSelect = position;
    }
}
