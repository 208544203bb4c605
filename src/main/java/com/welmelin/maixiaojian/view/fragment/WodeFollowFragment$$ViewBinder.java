/*
 * Copies the views of a follow-list layout into the matching fields of a WodeFollowFragment, and
 * clears those fields again later. bind runs first, once the layout exists, and sets each of the
 * seventeen view fields from its resource id. unbind must come after it and sets the same
 * seventeen fields back to null. The fragment's fields are only usable between the two calls.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class WodeFollowFragment$$ViewBinder<T extends com.welmelin.maixiaojian.view.fragment.WodeFollowFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks up each view in source by its id, through the finder. findRequiredView fails with the
   * quoted field description if the layout lacks that id. castView then converts the found View to
   * the type of the target field. The id and the description are passed twice so that both steps
   * report the same field on failure.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mBackIv = finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'"), R.id.back_iv, "field 'mBackIv'");
    target.mToolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarLeftIcon = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'"), R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarRightIcon = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'"), R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon1 = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'"), R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    target.mToolbarRightIcon2 = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'"), R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    target.mToolbarRightText = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'"), R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRl = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'"), R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mCouponList = finder.castView((View) finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'"), R.id.coupon_list, "field 'mCouponList'");
    target.mSmartRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    target.mEmptyTv = finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'"), R.id.empty_tv, "field 'mEmptyTv'");
    target.mEmptyIv = finder.castView((View) finder.findRequiredView(source, R.id.empty_iv, "field 'mEmptyIv'"), R.id.empty_iv, "field 'mEmptyIv'");
    target.mEmptyLl = finder.castView((View) finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'"), R.id.empty_ll, "field 'mEmptyLl'");
    target.mErrorTv = finder.castView((View) finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'"), R.id.error_tv, "field 'mErrorTv'");
    target.mLoadingLl = finder.castView((View) finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'"), R.id.loading_ll, "field 'mLoadingLl'");
    target.head_ll = finder.castView((View) finder.findRequiredView(source, R.id.head_ll, "field 'head_ll'"), R.id.head_ll, "field 'head_ll'");
    target.mFragmentListFl = finder.castView((View) finder.findRequiredView(source, R.id.fragment_list_fl, "field 'mFragmentListFl'"), R.id.fragment_list_fl, "field 'mFragmentListFl'");
  }

  /**
   * Sets to null every field that bind assigned, and no others, so the fragment holds no view from
   * a layout that is gone. Any field added to bind needs a matching line here.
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
    target.mCouponList = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyTv = null;
    target.mEmptyIv = null;
    target.mEmptyLl = null;
    target.mErrorTv = null;
    target.mLoadingLl = null;
    target.head_ll = null;
    target.mFragmentListFl = null;
  }
}
