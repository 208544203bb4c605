/*
 * Copies twelve views from a layout into the matching fields of a TouQuanActivity and later
 * releases them. bind looks up each view by resource id through the ButterKnife finder and casts
 * it to the field's declared type. unbind sets the same twelve fields back to null, so the
 * activity stops holding references to those views. The fields can only be read safely between a
 * call to bind and the matching call to unbind.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class TouQuanActivity$$ViewBinder<T extends TouQuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. The quoted text names the target field, so
    // the finder's error message can say which required view was missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    // castView takes its result type from the field being assigned, so a view whose class does not
    // match the field's type fails here instead of later.
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbar_right_text'");
    target.mToolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'mToolbar_right_text'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'");
    target.mCouponList = finder.castView(view, R.id.coupon_list, "field 'mCouponList'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'");
    target.mErrorTv = finder.castView(view, R.id.error_tv, "field 'mErrorTv'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
    view = finder.findRequiredView(source, R.id.fragment_list_fl, "field 'mFragmentListFl'");
    target.mFragmentListFl = finder.castView(view, R.id.fragment_list_fl, "field 'mFragmentListFl'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here. A field added to bind also needs a null assignment
    // in this list.
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbar_right_text = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRl = null;
    target.mCouponList = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyTv = null;
    target.mErrorTv = null;
    target.mLoadingLl = null;
    target.mFragmentListFl = null;
  }
}
