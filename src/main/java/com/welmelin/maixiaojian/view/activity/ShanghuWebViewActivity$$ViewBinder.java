/*
 * Looks up the web screen's toolbar views and its content container by id and stores them in the
 * activity's fields. No click listeners are set here; the activity attaches its own back handling.
 * unbind nulls the same nine fields.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class ShanghuWebViewActivity$$ViewBinder<T extends ShanghuWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required, so the layout must contain all nine ids.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    target.mToolbarRightIcon1 = finder.castView(view, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    target.mToolbarRightIcon2 = finder.castView(view, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    // This container is later passed to AgentWeb as the parent of the web view, so it must be a
    // LinearLayout to match the cast.
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = finder.castView(view, R.id.line, "field 'mLine'");
  }

  /**
   * Only the fields are cleared; the views themselves are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightIcon1 = null;
    target.mToolbarRightIcon2 = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mLine = null;
  }
}
