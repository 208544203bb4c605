/*
 * Binds OrderActivity's tab layout and view pager fields to the views with ids main_tab_layout and
 * viewPager, throwing when either id is missing; unbind sets both fields back to null.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class OrderActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.main_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
