/*
 * Binds ContactAddressActivity's four view fields by looking up each required view in the source
 * by resource id, casting it and assigning it; unbind clears the same fields.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import com.welmelin.maixiaojian.R;

public class ContactAddressActivity$$ViewBinder<T extends ContactAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // The coupon_list id feeds the recycler view field; the quoted string names the field in the
    // library's message if the view is absent.
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.coupon_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.add_address_tv, "field 'mAddAddressTv'");
    target.mAddAddressTv = finder.castView(view, R.id.add_address_tv, "field 'mAddAddressTv'");
  }

  /**
   * Nulls each field bound above so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mAddAddressTv = null;
  }
}
