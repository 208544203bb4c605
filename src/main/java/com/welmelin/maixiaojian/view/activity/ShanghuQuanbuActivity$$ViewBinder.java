/*
 * Looks up the merchant menu screen's views by id, stores them in the activity's fields, and
 * routes clicks on six entry rows to the activity's single click method. bind runs the lookups one
 * after another, so a layout without any of these ids makes findRequiredView fail before the
 * screen is usable. unbind later nulls the stored fields.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

public class ShanghuQuanbuActivity$$ViewBinder<T extends ShanghuQuanbuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each cast and listener uses it right after its own
    // lookup.
    View view;
    // The quoted text only labels the field in the error message raised when the id is absent.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    // The label names both the field and the method, because this row is stored and also made
    // clickable.
    view = finder.findRequiredView(source, R.id.dingdan_guanli_ll, "field 'mDingdanGuanliLl' and method 'click'");
    target.mDingdanGuanliLl = finder.castView(view, R.id.dingdan_guanli_ll, "field 'mDingdanGuanliLl'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap opens one
    // page rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shoyi_mingxi_ll, "field 'mShoyiMingxiLl' and method 'click'");
    target.mShoyiMingxiLl = finder.castView(view, R.id.shoyi_mingxi_ll, "field 'mShoyiMingxiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lianmeng_ll, "field 'mLianmengLl' and method 'click'");
    target.mLianmengLl = finder.castView(view, R.id.lianmeng_ll, "field 'mLianmengLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_tongji_ll, "field 'mCouponTongjiLl' and method 'click'");
    target.mCouponTongjiLl = finder.castView(view, R.id.coupon_tongji_ll, "field 'mCouponTongjiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jiezhang_tongji_ll, "field 'mJiezhangTongjiLl' and method 'click'");
    target.mJiezhangTongjiLl = finder.castView(view, R.id.jiezhang_tongji_ll, "field 'mJiezhangTongjiLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This row only gets a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.hexiao_ll, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears the eight stored views so the activity stops referencing them; the click listeners stay
   * on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarRl = null;
    target.mDingdanGuanliLl = null;
    target.mShoyiMingxiLl = null;
    target.mLianmengLl = null;
    target.mCouponTongjiLl = null;
    target.mJiezhangTongjiLl = null;
  }
}
