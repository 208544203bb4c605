/*
 * Binds thirteen views of the real-name verification screen to the matching fields of a
 * ShimingRenzhengActivity, looking each one up by layout id in the given source and casting it to
 * the field's declared type. unbind clears those same fields, so bind must run before the fields
 * are read and unbind after the screen is done with its views.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.welmelin.maixiaojian.R;

public class ShimingRenzhengActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.ShimingRenzhengActivity> implements ViewBinder<T> {
  /**
   * Each id is looked up and then cast in a fixed pair of steps, and the field name in the
   * description string is what appears in the error if a step fails.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source, so
    // a layout that lacks any one of these ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    // castView turns the found View into the field's type (for example ImageView for mBackIv), and
    // a layout whose view has a different class fails at this point.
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
    view = finder.findRequiredView(source, R.id.true_name_ll, "field 'mTrueNameLl'");
    target.mTrueNameLl = finder.castView(view, R.id.true_name_ll, "field 'mTrueNameLl'");
    view = finder.findRequiredView(source, R.id.id_card_ll, "field 'mIdCardLl'");
    target.mIdCardLl = finder.castView(view, R.id.id_card_ll, "field 'mIdCardLl'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.id_card_tv, "field 'id_card_tv'");
    target.id_card_tv = finder.castView(view, R.id.id_card_tv, "field 'id_card_tv'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.next_btn, "field 'mButton'");
  }

  /**
   * Setting every bound field to null drops the activity's references to its views, so a field
   * read after unbind is null.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order that bind assigned them, and each field bind sets
    // is cleared here.
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightIcon1 = null;
    target.mToolbarRightIcon2 = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mTrueNameLl = null;
    target.mIdCardLl = null;
    target.name_tv = null;
    target.id_card_tv = null;
    target.mButton = null;
  }
}
