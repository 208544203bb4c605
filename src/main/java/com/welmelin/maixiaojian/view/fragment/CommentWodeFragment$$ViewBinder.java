/*
 * Connects the fragment's two view fields to views in its inflated layout: bind looks each one up
 * by id and casts it, and unbind clears them again after ButterKnife.unbind runs in onDestroyView.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;

public class CommentWodeFragment$$ViewBinder<T extends CommentWodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name in its message if the id is absent from
    // the layout.
    target.mCouponList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'"), R.id.coupon_list, "field 'mCouponList'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mCouponList = null;
    target.mSmartRefreshLayout = null;
  }
}
