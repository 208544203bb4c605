/*
 * Fills YaoQingActivity's annotated view fields from the views found in source by id, and clears
 * them again on unbind. bind looks up each id with findRequiredView, which fails when the id is
 * missing from the layout, then casts the view to the field's declared type. The quoted field name
 * is used only to label that failure. unbind nulls the same ten fields so the activity stops
 * holding views after teardown.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class YaoQingActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.YaoQingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps, find then cast; when a field is renamed, update its quoted label
    // too so that failure messages still name it correctly.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    view = finder.findRequiredView(source, R.id.nick_name_tv, "field 'mNickNameTv'");
    target.mNickNameTv = finder.castView(view, R.id.nick_name_tv, "field 'mNickNameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
    // The input row is bound here before initView runs, which lets initView attach its click
    // listener to it straight away.
    view = finder.findRequiredView(source, R.id.input_ll, "field 'mInputLl'");
    target.mInputLl = finder.castView(view, R.id.input_ll, "field 'mInputLl'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; a field added to bind but left out here stays
    // referenced after unbind.
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mNickNameTv = null;
    target.mPhoneTv = null;
    target.mLoadingLl = null;
    target.mInputLl = null;
  }
}
