/*
 * Connects a StoreActivity to its layout. bind looks up each view the activity needs by its
 * resource id, casts it to the field's type and stores it on the target. For the three sort/filter
 * text views, the default-sort view and the image view, it also installs click listeners that
 * forward to the activity's handler methods. unbind later sets the same fields back to null. bind
 * must run once the layout holding these ids exists, because every lookup is required and fails
 * otherwise.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;

/**
 * The type parameter lets one binder serve StoreActivity or any subclass of it, since it only
 * touches fields and methods declared there.
 */
public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches and target receives the fields. The single local view
   * is reused for every lookup, so each listener is attached right after its own lookup, before
   * the next assignment overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists under source, and the quoted
    // description names the field in that error. castView then casts to the field's declared type
    // and reports the same description on a mismatch.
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
    // The description names both the field and the click method because this one view serves both.
    // A single lookup feeds the cast and the listener.
    view = finder.findRequiredView(source, R.id.default_sort_tv, "field 'mDefaultSortTv' and method 'onMDefaultSortTvClicked'");
    target.mDefaultSortTv = finder.castView(view, R.id.default_sort_tv, "field 'mDefaultSortTv'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been processed. A fast double tap therefore calls the handler once and starts only one
    // reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMDefaultSortTvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv' and method 'onMMoneyTvClicked'");
    target.mMoneyTv = finder.castView(view, R.id.money_tv, "field 'mMoneyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMMoneyTvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.maidou_tv, "field 'mMaidouTv' and method 'onMMaidouTvClicked'");
    target.mMaidouTv = finder.castView(view, R.id.maidou_tv, "field 'mMaidouTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMMaidouTvClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.shaixuan_tv, "field 'mShaixuanTv' and method 'onMShaixuanTvClicked'");
    target.mShaixuanTv = finder.castView(view, R.id.shaixuan_tv, "field 'mShaixuanTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMShaixuanTvClicked();
      }
    });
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
    // The promotional image is both a bound field and a click target. Its handler opens another
    // screen for a result.
    view = finder.findRequiredView(source, R.id.xianshi_iv, "field 'mXianshiIv' and method 'onMXianshiIvClicked'");
    target.mXianshiIv = finder.castView(view, R.id.xianshi_iv, "field 'mXianshiIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMXianshiIvClicked();
      }
    });
  }

  /**
   * Clears every field that bind set, so the target stops holding view references. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightIcon1 = null;
    target.mToolbarRightIcon2 = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mDefaultSortTv = null;
    target.mMoneyTv = null;
    target.mMaidouTv = null;
    target.mShaixuanTv = null;
    target.mCouponList = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyTv = null;
    target.mEmptyIv = null;
    target.mEmptyLl = null;
    target.mErrorTv = null;
    target.mLoadingLl = null;
    target.mFragmentListFl = null;
    target.mXianshiIv = null;
  }
}
