/*
 * Binds PayRedpackageActivity's view fields to the views of its inflated layout and later releases
 * them. bind looks up each id in source through the Finder, casts the view to the field's declared
 * type and stores it on the target. Three views (yue_rl, weixin_rl and vip_protocol_text) also get
 * a click listener that forwards to the target's onClick. unbind clears the same fields, so any
 * binding added to or removed from bind must be mirrored there.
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

public class PayRedpackageActivity$$ViewBinder<T extends PayRedpackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    // castView casts to the type of the field being assigned, TextView here, so a view whose type
    // does not match the field fails at this step.
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.pay_price_tv, "field 'mPayPriceTv'");
    target.mPayPriceTv = finder.castView(view, R.id.pay_price_tv, "field 'mPayPriceTv'");
    view = finder.findRequiredView(source, R.id.pay_coupon_info_tv, "field 'mPayCouponInfoTv'");
    target.mPayCouponInfoTv = finder.castView(view, R.id.pay_coupon_info_tv, "field 'mPayCouponInfoTv'");
    view = finder.findRequiredView(source, R.id.pay_coupon_type_tv, "field 'mPayCouponTypeTv'");
    target.mPayCouponTypeTv = finder.castView(view, R.id.pay_coupon_type_tv, "field 'mPayCouponTypeTv'");
    view = finder.findRequiredView(source, R.id.pay_merchant_info_ll, "field 'mPayMerchantInfoLl'");
    target.mPayMerchantInfoLl = finder.castView(view, R.id.pay_merchant_info_ll, "field 'mPayMerchantInfoLl'");
    view = finder.findRequiredView(source, R.id.pay_head_ll, "field 'mPayHeadLl'");
    target.mPayHeadLl = finder.castView(view, R.id.pay_head_ll, "field 'mPayHeadLl'");
    view = finder.findRequiredView(source, R.id.yue_iv, "field 'mYueIv'");
    target.mYueIv = finder.castView(view, R.id.yue_iv, "field 'mYueIv'");
    view = finder.findRequiredView(source, R.id.yue_text_tv, "field 'mYueTextTv'");
    target.mYueTextTv = finder.castView(view, R.id.yue_text_tv, "field 'mYueTextTv'");
    view = finder.findRequiredView(source, R.id.yue_tv, "field 'mYueTv'");
    target.mYueTv = finder.castView(view, R.id.yue_tv, "field 'mYueTv'");
    view = finder.findRequiredView(source, R.id.radio_botton_yue, "field 'mRadioBottonYue'");
    target.mRadioBottonYue = finder.castView(view, R.id.radio_botton_yue, "field 'mRadioBottonYue'");
    // The description names both the field and the onClick method because this one view serves
    // both, so a missing id is reported against each.
    view = finder.findRequiredView(source, R.id.yue_rl, "field 'mYueRl' and method 'onClick'");
    target.mYueRl = finder.castView(view, R.id.yue_rl, "field 'mYueRl'");
    // The debouncing listener ignores further clicks until the main thread re-enables it. p0 is
    // the clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wei_iv, "field 'mWeiIv'");
    target.mWeiIv = finder.castView(view, R.id.wei_iv, "field 'mWeiIv'");
    view = finder.findRequiredView(source, R.id.radio_botton_wx, "field 'mRadioBottonWx'");
    target.mRadioBottonWx = finder.castView(view, R.id.radio_botton_wx, "field 'mRadioBottonWx'");
    view = finder.findRequiredView(source, R.id.weixin_rl, "field 'mWeixinRl' and method 'onClick'");
    target.mWeixinRl = finder.castView(view, R.id.weixin_rl, "field 'mWeixinRl'");
    // This is the same forwarding as for yue_rl. onClick tells the three listening views apart
    // only by id, so they share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yinlian_iv, "field 'mYinlianIv'");
    target.mYinlianIv = finder.castView(view, R.id.yinlian_iv, "field 'mYinlianIv'");
    view = finder.findRequiredView(source, R.id.radio_botton_yinlian, "field 'mRadioBottonYinlian'");
    target.mRadioBottonYinlian = finder.castView(view, R.id.radio_botton_yinlian, "field 'mRadioBottonYinlian'");
    view = finder.findRequiredView(source, R.id.yinlian_rl, "field 'mYinlianRl'");
    target.mYinlianRl = finder.castView(view, R.id.yinlian_rl, "field 'mYinlianRl'");
    view = finder.findRequiredView(source, R.id.pay_type_ll, "field 'mPayTypeLl'");
    target.mPayTypeLl = finder.castView(view, R.id.pay_type_ll, "field 'mPayTypeLl'");
    view = finder.findRequiredView(source, R.id.vip_pay_radio, "field 'mVipPayRadio'");
    target.mVipPayRadio = finder.castView(view, R.id.vip_pay_radio, "field 'mVipPayRadio'");
    view = finder.findRequiredView(source, R.id.vip_protocol_text, "field 'mVipProtocolText' and method 'onClick'");
    target.mVipProtocolText = finder.castView(view, R.id.vip_protocol_text, "field 'mVipProtocolText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_protocol_ll, "field 'mVipProtocolLl'");
    target.mVipProtocolLl = finder.castView(view, R.id.vip_protocol_ll, "field 'mVipProtocolLl'");
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv'");
    target.mPayTv = finder.castView(view, R.id.pay_tv, "field 'mPayTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field that bind set lets the activity drop its references to the old view tree.
    // Only the fields are cleared; the click listeners stay on the views.
    target.mToolbarTitle = null;
    target.mPayPriceTv = null;
    target.mPayCouponInfoTv = null;
    target.mPayCouponTypeTv = null;
    target.mPayMerchantInfoLl = null;
    target.mPayHeadLl = null;
    target.mYueIv = null;
    target.mYueTextTv = null;
    target.mYueTv = null;
    target.mRadioBottonYue = null;
    target.mYueRl = null;
    target.mWeiIv = null;
    target.mRadioBottonWx = null;
    target.mWeixinRl = null;
    target.mYinlianIv = null;
    target.mRadioBottonYinlian = null;
    target.mYinlianRl = null;
    target.mPayTypeLl = null;
    target.mVipPayRadio = null;
    target.mVipProtocolText = null;
    target.mVipProtocolLl = null;
    target.mPayTv = null;
  }
}
