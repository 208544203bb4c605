/*
 * Looks up the three views VipActivity needs in its layout and stores each one in the matching
 * field, then clears those fields again on unbind.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the quoted field name is the text used in
    // that error. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.submit_pay_tv, "field 'mSubmitPayTv'");
    target.mSubmitPayTv = finder.castView(view, R.id.submit_pay_tv, "field 'mSubmitPayTv'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading_ll, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  /**
   * Nulls each bound field so the activity no longer holds its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mSubmitPayTv = null;
    target.mLoading = null;
    target.recycler_view = null;
  }
}
