/*
 * Connects PreViewActivity's four toolbar fields to their views and clears them again. bind finds
 * each id in source through the finder, casts the view to the field's type and assigns it. unbind
 * sets the same four fields back to null.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class PreViewActivity$$ViewBinder<T extends PreViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast. The quoted field description is what an error names if
   * the id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
  }

  /**
   * After this runs the four fields are null, so any later use of them would hit null.
   */
  @Override public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
  }
}
