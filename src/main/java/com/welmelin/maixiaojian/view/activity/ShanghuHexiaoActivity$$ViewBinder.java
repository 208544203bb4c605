/*
 * Connects the views of the ShanghuHexiaoActivity layout to that activity's @Bind fields. bind
 * looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it. unbind sets the same fields back to null. Both methods cover the
 * same 24 fields, so adding, renaming or retyping a field in the activity means changing both
 * methods and the matching R.id entry. bind has to run before the activity touches any of these
 * fields, and after unbind they are all null again.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.view.custom.SpaceEditText;

/**
 * The type bound T lets the same binder fill a subclass of ShanghuHexiaoActivity, since only
 * fields declared on that activity are assigned.
 */
public class ShanghuHexiaoActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.ShanghuHexiaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that names the field when the id is absent from source.
   * castView does the same when the view is not of the cast type. So a layout that drops or
   * retypes one of these ids fails here, at bind time, not at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines fetches a view and casts it before
    // moving to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarLeftIcon = (ImageView) finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightIcon = (ImageView) finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    target.mToolbarRightIcon1 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
    view = finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    target.mToolbarRightIcon2 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mToolbarRightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
    view = finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
    target.mToolbarRl = (RelativeLayout) finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
    view = finder.findRequiredView(source, R.id.query_et, "field 'mQueryEt'");
    // The query_et view in the layout must be a SpaceEditText or a subclass of it, or the cast
    // fails.
    target.mQueryEt = (SpaceEditText) finder.castView(view, R.id.query_et, "field 'mQueryEt'");
    view = finder.findRequiredView(source, R.id.query_tv, "field 'mQueryTv'");
    target.mQueryTv = (TextView) finder.castView(view, R.id.query_tv, "field 'mQueryTv'");
    view = finder.findRequiredView(source, R.id.coupon_type, "field 'mCouponType'");
    target.mCouponType = (TextView) finder.castView(view, R.id.coupon_type, "field 'mCouponType'");
    view = finder.findRequiredView(source, R.id.coupon_name, "field 'mCouponName'");
    target.mCouponName = (TextView) finder.castView(view, R.id.coupon_name, "field 'mCouponName'");
    view = finder.findRequiredView(source, R.id.order_time_tv, "field 'mOrderTimeTv'");
    target.mOrderTimeTv = (TextView) finder.castView(view, R.id.order_time_tv, "field 'mOrderTimeTv'");
    view = finder.findRequiredView(source, R.id.pay_type_tv, "field 'mPayTypeTv'");
    target.mPayTypeTv = (TextView) finder.castView(view, R.id.pay_type_tv, "field 'mPayTypeTv'");
    view = finder.findRequiredView(source, R.id.order_number_tv, "field 'mOrderNumberTv'");
    target.mOrderNumberTv = (TextView) finder.castView(view, R.id.order_number_tv, "field 'mOrderNumberTv'");
    view = finder.findRequiredView(source, R.id.pay_price_tv, "field 'mPayPriceTv'");
    target.mPayPriceTv = (TextView) finder.castView(view, R.id.pay_price_tv, "field 'mPayPriceTv'");
    view = finder.findRequiredView(source, R.id.user_nickname_tv, "field 'mUserNicknameTv'");
    target.mUserNicknameTv = (TextView) finder.castView(view, R.id.user_nickname_tv, "field 'mUserNicknameTv'");
    view = finder.findRequiredView(source, R.id.user_phone_tv, "field 'mUserPhoneTv'");
    target.mUserPhoneTv = (TextView) finder.castView(view, R.id.user_phone_tv, "field 'mUserPhoneTv'");
    view = finder.findRequiredView(source, R.id.call_mxj_tv, "field 'mCallMxjTv'");
    target.mCallMxjTv = (TextView) finder.castView(view, R.id.call_mxj_tv, "field 'mCallMxjTv'");
    view = finder.findRequiredView(source, R.id.hexiao_tv, "field 'mHexiaoTv'");
    target.mHexiaoTv = (TextView) finder.castView(view, R.id.hexiao_tv, "field 'mHexiaoTv'");
    // The description strings only label errors and echo the field names exactly as written,
    // including the unprefixed mDelete_iv and scan_iv.
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'mDelete_iv'");
    target.mDelete_iv = (ImageView) finder.castView(view, R.id.delete_iv, "field 'mDelete_iv'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.mContentLl = (LinearLayout) finder.castView(view, R.id.content_ll, "field 'mContentLl'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoading_ll'");
    target.mLoading_ll = (LinearLayout) finder.castView(view, R.id.loading_ll, "field 'mLoading_ll'");
    view = finder.findRequiredView(source, R.id.scan_iv, "field 'scan_iv'");
    target.scan_iv = (ImageView) finder.castView(view, R.id.scan_iv, "field 'scan_iv'");
  }

  @Override
  public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightIcon1 = null;
    target.mToolbarRightIcon2 = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mQueryEt = null;
    target.mQueryTv = null;
    target.mCouponType = null;
    target.mCouponName = null;
    target.mOrderTimeTv = null;
    target.mPayTypeTv = null;
    target.mOrderNumberTv = null;
    target.mPayPriceTv = null;
    target.mUserNicknameTv = null;
    target.mUserPhoneTv = null;
    target.mCallMxjTv = null;
    target.mHexiaoTv = null;
    target.mDelete_iv = null;
    target.mContentLl = null;
    target.mLoading_ll = null;
    target.scan_iv = null;
  }
}
