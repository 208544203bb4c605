/*
 * Wires the profile-completion screen's views to CompleteDataActivity. bind looks up each view by
 * resource ID in the source, casts it to its field's type and stores it on the target, and routes
 * clicks on six views into target.click. unbind clears the stored fields again. bind must run
 * after the layout is inflated and before any code reads these fields, and every field reads null
 * after unbind.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

public class CompleteDataActivity$$ViewBinder<T extends CompleteDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one local is reused for every lookup, so each setOnClickListener call must come
    // straight after the lookup of its own view; moving it further down would attach the listener
    // to whatever view was looked up last.
    View view;
    // findRequiredView throws an exception naming the quoted description when the ID is missing,
    // so a layout without any of these views fails here at bind time instead of leaving a null
    // field to crash later.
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
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.name_rl, "field 'mNameRl' and method 'click'");
    target.mNameRl = finder.castView(view, R.id.name_rl, "field 'mNameRl'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted after the previous
    // click has run, so a fast double tap reaches click once; passing the view lets click tell the
    // rows apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_tv, "field 'mBirthTv'");
    target.mBirthTv = finder.castView(view, R.id.birth_tv, "field 'mBirthTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.address_tv, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'mNextv' and method 'click'");
    target.mNextv = finder.castView(view, R.id.next_tv, "field 'mNextv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_rl, "field 'mBirthRl' and method 'click'");
    target.mBirthRl = finder.castView(view, R.id.birth_rl, "field 'mBirthRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.man_rb, "field 'mManRb' and method 'click'");
    target.mManRb = finder.castView(view, R.id.man_rb, "field 'mManRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.girl_rb, "field 'mGirlRb' and method 'click'");
    target.mGirlRb = finder.castView(view, R.id.girl_rb, "field 'mGirlRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gender_rl, "field 'mGenderRl'");
    target.mGenderRl = finder.castView(view, R.id.gender_rl, "field 'mGenderRl'");
    // address_rl has no field on the activity, only a click handler, so it is looked up only to
    // attach the listener and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.address_rl, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the 17 view fields are nulled; the click listeners stay on the views and still reach
    // the target through the anonymous classes.
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightIcon1 = null;
    target.mToolbarRightIcon2 = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mNameTv = null;
    target.mNameRl = null;
    target.mBirthTv = null;
    target.mAddressTv = null;
    target.mNextv = null;
    target.mBirthRl = null;
    target.mManRb = null;
    target.mGirlRb = null;
    target.mGenderRl = null;
  }
}
