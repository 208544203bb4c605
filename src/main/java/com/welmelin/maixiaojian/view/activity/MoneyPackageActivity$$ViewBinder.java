/*
 * Copies views from the wallet activity's layout into its package-visible fields, and clears them
 * again, for ButterKnife's ViewBinder interface. bind looks up each id with findRequiredView and
 * converts it with castView, so a missing id or a wrong view type fails at bind time with a
 * message naming the field. unbind sets all eleven fields back to null.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * The target must be this activity or a subclass, since bind writes straight into its fields.
 */
public class MoneyPackageActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.MoneyPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable carries each found view until it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRightText = finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    // The four value views are bound here; the activity writes its wallet totals into them.
    view = finder.findRequiredView(source, R.id.sum_price_tv, "field 'mSumPriceTv'");
    target.mSumPriceTv = finder.castView(view, R.id.sum_price_tv, "field 'mSumPriceTv'");
    view = finder.findRequiredView(source, R.id.xianjin_tv, "field 'mXianjinTv'");
    target.mXianjinTv = finder.castView(view, R.id.xianjin_tv, "field 'mXianjinTv'");
    view = finder.findRequiredView(source, R.id.jinbi_tv, "field 'mJinbiTv'");
    target.mJinbiTv = finder.castView(view, R.id.jinbi_tv, "field 'mJinbiTv'");
    // The withdraw view is bound so that the activity can attach its click handler.
    view = finder.findRequiredView(source, R.id.yue_tixian_tv, "field 'mYueTixianTv'");
    target.mYueTixianTv = finder.castView(view, R.id.yue_tixian_tv, "field 'mYueTixianTv'");
    view = finder.findRequiredView(source, R.id.sum_history_tv, "field 'mSumHistoryTv'");
    target.mSumHistoryTv = finder.castView(view, R.id.sum_history_tv, "field 'mSumHistoryTv'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, in the same order.
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mSumPriceTv = null;
    target.mXianjinTv = null;
    target.mJinbiTv = null;
    target.mYueTixianTv = null;
    target.mSumHistoryTv = null;
  }
}
