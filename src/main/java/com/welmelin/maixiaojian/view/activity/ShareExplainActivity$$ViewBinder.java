/*
 * Connects the views of ShareExplainActivity's layout to its annotated fields and releases them
 * again. bind looks up each of the eighteen ids in source through the ButterKnife Finder, casts
 * the view to the field's type and stores it on the target. unbind sets the same eighteen fields
 * back to null. bind must run after the layout is in place, and the fields are null before bind
 * and after unbind.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * Generic over T so that the same binder also serves subclasses of ShareExplainActivity, whose
 * inherited fields are filled in the same way.
 */
public class ShareExplainActivity$$ViewBinder<T extends ShareExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch variable; each pair of lines below finds one view by id, then casts and
    // assigns it.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = (ImageView) finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = (ImageView) finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    target.mToolbarRightIcon1 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    target.mToolbarRightIcon2 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = (RelativeLayout) finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    view = finder.findRequiredView(source, R.id.moneyTv, "field 'mMoneyTv'");
    target.mMoneyTv = (TextView) finder.castView(view, R.id.moneyTv, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.yuanTv, "field 'mYuanTv'");
    target.mYuanTv = (TextView) finder.castView(view, R.id.yuanTv, "field 'mYuanTv'");
    view = finder.findRequiredView(source, R.id.text_1, "field 'mText1'");
    target.mText1 = (TextView) finder.castView(view, R.id.text_1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.copy_text, "field 'mCopyText'");
    target.mCopyText = (TextView) finder.castView(view, R.id.copy_text, "field 'mCopyText'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'mImg1'");
    target.mImg1 = (ImageView) finder.castView(view, R.id.img_1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'mImg2'");
    target.mImg2 = (ImageView) finder.castView(view, R.id.img_2, "field 'mImg2'");
    view = finder.findRequiredView(source, R.id.nextTv, "field 'mNextTv'");
    target.mNextTv = (TextView) finder.castView(view, R.id.nextTv, "field 'mNextTv'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLlLoading'");
    target.mLlLoading = (LinearLayout) finder.castView(view, R.id.ll_loading, "field 'mLlLoading'");
    view = finder.findRequiredView(source, R.id.container_sv, "field 'mContainerSv'");
    target.mContainerSv = (ScrollView) finder.castView(view, R.id.container_sv, "field 'mContainerSv'");
  }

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
    target.mMoneyTv = null;
    target.mYuanTv = null;
    target.mText1 = null;
    target.mText = null;
    target.mCopyText = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mNextTv = null;
    target.mLlLoading = null;
    target.mContainerSv = null;
  }
}
