/*
 * Binds the views of TixianItemInfoActivity's layout to its fields and clears them again. bind
 * looks up each id in the source object, casts the found view to the field's declared type and
 * stores it, and unbind sets the same twenty fields back to null. The pairs here must match the
 * activity's @Bind fields one for one: a field renamed or removed on one side no longer compiles,
 * and an id missing from the layout makes binding fail. The activity's fields are package-private,
 * which is why this class sits in the same package.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * The bound type may be any subclass of the activity, because the binder touches only fields
 * declared on TixianItemInfoActivity itself.
 */
public class TixianItemInfoActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.TixianItemInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for each id in turn. The first required id that is absent stops
   * binding with an exception, and the description string such as "field 'mBackIv'" appears in
   * that message so the failing field can be identified.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView never hands back null, so every id listed here, toolbar ids included, must
    // exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    // castView converts to the field's type. If the layout declares a different widget class for
    // back_iv, binding fails here with a message naming mBackIv.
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
    view = finder.findRequiredView(source, R.id.tixianPriceTv, "field 'mTixianPriceTv'");
    target.mTixianPriceTv = finder.castView(view, R.id.tixianPriceTv, "field 'mTixianPriceTv'");
    view = finder.findRequiredView(source, R.id.statusTv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.statusTv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.tixianTypetv, "field 'mTixianTypetv'");
    target.mTixianTypetv = finder.castView(view, R.id.tixianTypetv, "field 'mTixianTypetv'");
    view = finder.findRequiredView(source, R.id.tixianDaozhangtv, "field 'mTixianDaozhangtv'");
    target.mTixianDaozhangtv = finder.castView(view, R.id.tixianDaozhangtv, "field 'mTixianDaozhangtv'");
    view = finder.findRequiredView(source, R.id.showxufeiTv, "field 'mShowxufeiTv'");
    target.mShowxufeiTv = finder.castView(view, R.id.showxufeiTv, "field 'mShowxufeiTv'");
    view = finder.findRequiredView(source, R.id.startTimeTv, "field 'mStartTimeTv'");
    target.mStartTimeTv = finder.castView(view, R.id.startTimeTv, "field 'mStartTimeTv'");
    view = finder.findRequiredView(source, R.id.endTimeTv, "field 'mEndTimeTv'");
    target.mEndTimeTv = finder.castView(view, R.id.endTimeTv, "field 'mEndTimeTv'");
    view = finder.findRequiredView(source, R.id.tixianNumberTv, "field 'mTixianNumberTv'");
    target.mTixianNumberTv = finder.castView(view, R.id.tixianNumberTv, "field 'mTixianNumberTv'");
    view = finder.findRequiredView(source, R.id.errorTv, "field 'mErrorTv'");
    target.mErrorTv = finder.castView(view, R.id.errorTv, "field 'mErrorTv'");
    // The activity's callback switches these three containers: the cash rows for an ordinary
    // record and the error row for one flagged 2. They must be bound before that callback runs.
    view = finder.findRequiredView(source, R.id.cash_1_ll, "field 'cash_1_ll'");
    target.cash_1_ll = finder.castView(view, R.id.cash_1_ll, "field 'cash_1_ll'");
    view = finder.findRequiredView(source, R.id.cash_2_ll, "field 'cash_2_ll'");
    target.cash_2_ll = finder.castView(view, R.id.cash_2_ll, "field 'cash_2_ll'");
    view = finder.findRequiredView(source, R.id.error_ll, "field 'error_ll'");
    target.error_ll = finder.castView(view, R.id.error_ll, "field 'error_ll'");
  }

  /**
   * After this the activity holds no references to its views, so any later code that touches these
   * fields gets null.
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
    target.mTixianPriceTv = null;
    target.mStatusTv = null;
    target.mTixianTypetv = null;
    target.mTixianDaozhangtv = null;
    target.mShowxufeiTv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;
    target.mTixianNumberTv = null;
    target.mErrorTv = null;
    target.cash_1_ll = null;
    target.cash_2_ll = null;
    target.error_ll = null;
  }
}
