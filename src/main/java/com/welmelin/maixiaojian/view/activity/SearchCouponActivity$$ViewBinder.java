/*
 * Links each view field of SearchCouponActivity to its view in the given source, found by resource
 * id, and clears those links again. bind looks up every id with findRequiredView, then castView
 * casts the view to the field's declared type before assigning it. unbind sets the same eight
 * fields back to null. bind must run before the activity touches any of these fields, and after
 * unbind they are all null again.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;

public class SearchCouponActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.SearchCouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks the id up in source, and castView converts
   * the result to the field's type. The quoted field name is passed to both calls so that a
   * failure can name the field it concerns.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = (View) finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'");
    target.mCouponList = (RecyclerView) finder.castView(view, R.id.coupon_list, "field 'mCouponList'");
    view = (View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'mEmptyTv'");
    view = (View) finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'");
    target.mErrorTv = (TextView) finder.castView(view, R.id.error_tv, "field 'mErrorTv'");
    view = (View) finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = (LinearLayout) finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
    view = (View) finder.findRequiredView(source, R.id.fragment_list_fl, "field 'mFragmentListFl'");
    target.mFragmentListFl = (FrameLayout) finder.castView(view, R.id.fragment_list_fl, "field 'mFragmentListFl'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target stops holding its views; nothing
   * may use them after this call.
   */
  @Override
  public void unbind(T target) {
    target.mBackIv = null;
    target.mEtSearch = null;
    target.mCouponList = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyTv = null;
    target.mErrorTv = null;
    target.mLoadingLl = null;
    target.mFragmentListFl = null;
  }
}
