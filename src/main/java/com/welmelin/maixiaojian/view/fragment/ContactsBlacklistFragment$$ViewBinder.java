/*
 * Binds the six view fields of the blacklist fragment to their ids in the inflated layout and
 * nulls them again in unbind. Each lookup goes through findRequiredView, which fails with the
 * quoted field name if the id is missing, and castView, which checks the view against the field's
 * type. unbind runs from ButterKnife.unbind in the fragment's onDestroyView.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.view.custom.IndexLayout;

public class ContactsBlacklistFragment$$ViewBinder<T extends ContactsBlacklistFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCouponList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'"), R.id.coupon_list, "field 'mCouponList'");
    target.mIndexLayout = (IndexLayout) finder.castView((View) finder.findRequiredView(source, R.id.index_layout, "field 'mIndexLayout'"), R.id.index_layout, "field 'mIndexLayout'");
    target.mEmptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'"), R.id.empty_tv, "field 'mEmptyTv'");
    target.mErrorTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'"), R.id.error_tv, "field 'mErrorTv'");
    target.mLoadingLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'"), R.id.loading_ll, "field 'mLoadingLl'");
    target.mFragmentListFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_list_fl, "field 'mFragmentListFl'"), R.id.fragment_list_fl, "field 'mFragmentListFl'");
  }

  /**
   * Clears every field bound above, so the fragment keeps no views after its view hierarchy is
   * destroyed.
   */
  @Override
  public void unbind(T target) {
    target.mCouponList = null;
    target.mIndexLayout = null;
    target.mEmptyTv = null;
    target.mErrorTv = null;
    target.mLoadingLl = null;
    target.mFragmentListFl = null;
  }
}
