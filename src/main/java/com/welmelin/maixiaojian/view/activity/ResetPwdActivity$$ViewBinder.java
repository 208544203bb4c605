/*
 * Connects ResetPwdActivity's views to its fields. bind looks up each id in the given source,
 * casts the view to the field's type and stores it on the target. It also sends the three
 * clickable views to the target's single onClick handler. unbind clears the same nine fields so
 * the activity no longer holds the views, and bind must run before any code reads them.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every
    // binding here is mandatory. castView reports a similar description if the view's type does
    // not match the field.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.verification_code_tv, "field 'mVerificationCode_tv' and method 'onClick'");
    target.mVerificationCode_tv = finder.castView(view, R.id.verification_code_tv, "field 'mVerificationCode_tv'");
    // The listener goes on the same view just stored in mVerificationCode_tv. The debouncing
    // wrapper drops rapid repeat clicks before the activity's own double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'mPwdEt'");
    target.mPwdEt = finder.castView(view, R.id.pwd_et, "field 'mPwdEt'");
    view = finder.findRequiredView(source, R.id.pwd_iv, "field 'mPwd_iv' and method 'onClick'");
    target.mPwd_iv = finder.castView(view, R.id.pwd_iv, "field 'mPwd_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoading_ll'");
    target.mLoading_ll = finder.castView(view, R.id.loading_ll, "field 'mLoading_ll'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned; the click listeners are not removed from the views
    // themselves.
    target.mBackIv = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mVerificationCode_tv = null;
    target.mPwdEt = null;
    target.mPwd_iv = null;
    target.mConfirm = null;
    target.mToolbarTitle = null;
    target.mLoading_ll = null;
  }
}
