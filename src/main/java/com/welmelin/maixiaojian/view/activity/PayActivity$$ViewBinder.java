/*
 * Connects the payment screen's layout to a PayActivity. bind looks up sixteen views by id and
 * stores each one, cast to its field's type, in the matching field. It also sends clicks on four
 * views to the activity's single onClick method. unbind sets the same sixteen fields back to null.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

/**
 * The type parameter accepts PayActivity or any subclass, so the binder writes straight into the
 * target's package-visible fields.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A listener is attached right after a lookup, before
    // the local is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.pay_price_tv, "field 'mPayPriceTv'");
    target.mPayPriceTv = finder.castView(view, R.id.pay_price_tv, "field 'mPayPriceTv'");
    view = finder.findRequiredView(source, R.id.pay_coupon_info_tv, "field 'mPayCouponInfoTv'");
    target.mPayCouponInfoTv = finder.castView(view, R.id.pay_coupon_info_tv, "field 'mPayCouponInfoTv'");
    view = finder.findRequiredView(source, R.id.pay_coupon_type_tv, "field 'mPayCouponTypeTv'");
    target.mPayCouponTypeTv = finder.castView(view, R.id.pay_coupon_type_tv, "field 'mPayCouponTypeTv'");
    view = finder.findRequiredView(source, R.id.wei_iv, "field 'mWeiIv'");
    target.mWeiIv = finder.castView(view, R.id.wei_iv, "field 'mWeiIv'");
    view = finder.findRequiredView(source, R.id.radio_botton_wx, "field 'mRadioBottonWx'");
    target.mRadioBottonWx = finder.castView(view, R.id.radio_botton_wx, "field 'mRadioBottonWx'");
    view = finder.findRequiredView(source, R.id.weixin_rl, "field 'mWeixinRl' and method 'onClick'");
    target.mWeixinRl = finder.castView(view, R.id.weixin_rl, "field 'mWeixinRl'");
    // Each debounced listener drops clicks that arrive while an earlier debounced click is still
    // being handled, so quick taps on these views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which tells the source apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_botton_yue, "field 'mRadioBottonYue'");
    target.mRadioBottonYue = finder.castView(view, R.id.radio_botton_yue, "field 'mRadioBottonYue'");
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = finder.castView(view, R.id.pay_tv, "field 'mPayTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_merchant_info_ll, "field 'mPayMerchantInfoLl'");
    target.mPayMerchantInfoLl = finder.castView(view, R.id.pay_merchant_info_ll, "field 'mPayMerchantInfoLl'");
    view = finder.findRequiredView(source, R.id.vip_protocol_ll, "field 'vip_protocol_ll'");
    target.vip_protocol_ll = finder.castView(view, R.id.vip_protocol_ll, "field 'vip_protocol_ll'");
    view = finder.findRequiredView(source, R.id.yue_rl, "field 'mYueRl' and method 'onClick'");
    target.mYueRl = finder.castView(view, R.id.yue_rl, "field 'mYueRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_pay_radio, "field 'vip_pay_radio'");
    target.vip_pay_radio = finder.castView(view, R.id.vip_pay_radio, "field 'vip_pay_radio'");
    view = finder.findRequiredView(source, R.id.pay_head_ll, "field 'pay_head_ll'");
    target.pay_head_ll = finder.castView(view, R.id.pay_head_ll, "field 'pay_head_ll'");
    view = finder.findRequiredView(source, R.id.yue_tv, "field 'mYueTv'");
    target.mYueTv = finder.castView(view, R.id.yue_tv, "field 'mYueTv'");
    view = finder.findRequiredView(source, R.id.yue_text_tv, "field 'mYueTextTv'");
    target.mYueTextTv = finder.castView(view, R.id.yue_text_tv, "field 'mYueTextTv'");
    // The protocol text gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.vip_protocol_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mPayPriceTv = null;
    target.mPayCouponInfoTv = null;
    target.mPayCouponTypeTv = null;
    target.mWeiIv = null;
    target.mRadioBottonWx = null;
    target.mWeixinRl = null;
    target.mRadioBottonYue = null;
    target.mPayTv = null;
    target.mPayMerchantInfoLl = null;
    target.vip_protocol_ll = null;
    target.mYueRl = null;
    target.vip_pay_radio = null;
    target.pay_head_ll = null;
    target.mYueTv = null;
    target.mYueTextTv = null;
  }
}
