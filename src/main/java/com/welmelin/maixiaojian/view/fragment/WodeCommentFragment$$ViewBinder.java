/*
 * Binds the comment fragment's eight view fields to views in the inflated layout, looked up by
 * resource id, and clears them again. bind() finds each view and then casts it to the field's
 * type. Because findRequiredView is used, a layout without one of these ids fails when bind() runs
 * instead of leaving the field null. The quoted string names the field in that failure message.
 * unbind() clears the same eight fields so the fragment keeps no views after its view is torn
 * down.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;

public class WodeCommentFragment$$ViewBinder<T extends com.welmelin.maixiaojian.view.fragment.WodeCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each findRequiredView result is consumed by the
    // castView call right after it.
    View view;
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'");
    target.mCouponList = finder.castView(view, R.id.coupon_list, "field 'mCouponList'");
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.empty_tv, "field 'mEmptyTv'");
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.empty_iv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
    target.mEmptyLl = finder.castView(view, R.id.empty_ll, "field 'mEmptyLl'");
    view = finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'");
    target.mErrorTv = finder.castView(view, R.id.error_tv, "field 'mErrorTv'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
    view = finder.findRequiredView(source, R.id.fragment_list_fl, "field 'mFragmentListFl'");
    target.mFragmentListFl = finder.castView(view, R.id.fragment_list_fl, "field 'mFragmentListFl'");
  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView, after which every bound field
   * is null until the next bind.
   */
  @Override
  public void unbind(T target) {
    target.mCouponList = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyTv = null;
    target.mEmptyIv = null;
    target.mEmptyLl = null;
    target.mErrorTv = null;
    target.mLoadingLl = null;
    target.mFragmentListFl = null;
  }
}
