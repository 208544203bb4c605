/*
 * Binds the activity's view fields to views looked up by resource id in a source, and clears them
 * again. bind runs through fourteen id/field pairs: the finder finds each view, throwing with the
 * quoted field description if it is absent, then casts it to the field's type and stores it on the
 * target. unbind sets the same fourteen fields to null. The layout must already be in place when
 * bind runs, and after unbind every field needs a fresh bind before it is read.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * Generic over the activity type, so subclasses of FaMaiquActivity bind through this same binder
 * and fill the inherited fields.
 */
public class FaMaiquActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.FaMaiquActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.head_img_iv, "field 'mHeadImgIv'");
    target.mHeadImgIv = finder.castView(view, R.id.head_img_iv, "field 'mHeadImgIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.niming_iv, "field 'mNimingIv'");
    target.mNimingIv = finder.castView(view, R.id.niming_iv, "field 'mNimingIv'");
    view = finder.findRequiredView(source, R.id.next_iv, "field 'mNextIv'");
    target.mNextIv = finder.castView(view, R.id.next_iv, "field 'mNextIv'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.empty_iv, "field 'mEmptyIv'");
  }

  /**
   * Nulls exactly the fields bind assigned, dropping the target's references to the views so they
   * can be released with the view tree.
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
    target.mHeadImgIv = null;
    target.mNameTv = null;
    target.mNimingIv = null;
    target.mNextIv = null;
    target.mRecyclerView = null;
    target.mEmptyIv = null;
  }
}
