/*
 * Binds the order screen's views onto a PayOrderActivity and releases them again. bind looks up 36
 * ids one after another through the ButterKnife Finder, casts each view to its field's type and
 * assigns it to the target. Only submit_order_tv also gets a click listener, which forwards to the
 * activity's click method. unbind nulls the same 36 fields. The fields are only usable between a
 * successful bind and the following unbind.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

/**
 * T is PayOrderActivity or a subclass and its fields are assigned directly, so none of them can be
 * private.
 */
public class PayOrderActivity$$ViewBinder<T extends com.welmelin.maixiaojian.view.activity.PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run in the order written. If any id is missing, Finder throws and every later field
    // stays unset, so removing one id from the layout fails the whole bind.
    View view;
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
    // castView returns whatever type the field declares, so a mismatch between the layout widget
    // and the field type shows up as a cast failure naming the field.
    view = finder.findRequiredView(source, R.id.tl, "field 'mTl'");
    target.mTl = finder.castView(view, R.id.tl, "field 'mTl'");
    view = finder.findRequiredView(source, R.id.tl_vp, "field 'mTlVp'");
    target.mTlVp = finder.castView(view, R.id.tl_vp, "field 'mTlVp'");
    // Each lookup is independent, so the order of this group only decides which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.coupon_img_iv, "field 'mCouponImgIv'");
    target.mCouponImgIv = finder.castView(view, R.id.coupon_img_iv, "field 'mCouponImgIv'");
    view = finder.findRequiredView(source, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
    target.mCouponInfoTv = finder.castView(view, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
    view = finder.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTv'");
    target.mEndTimeTv = finder.castView(view, R.id.end_time_tv, "field 'mEndTimeTv'");
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'mCouponTv'");
    target.mCouponTv = finder.castView(view, R.id.coupon_tv, "field 'mCouponTv'");
    view = finder.findRequiredView(source, R.id.zichan_tv, "field 'mZichanTv'");
    target.mZichanTv = finder.castView(view, R.id.zichan_tv, "field 'mZichanTv'");
    view = finder.findRequiredView(source, R.id.zichan_ll, "field 'mZichanLl'");
    target.mZichanLl = finder.castView(view, R.id.zichan_ll, "field 'mZichanLl'");
    view = finder.findRequiredView(source, R.id.zichan_cb, "field 'mZichanCb'");
    target.mZichanCb = finder.castView(view, R.id.zichan_cb, "field 'mZichanCb'");
    view = finder.findRequiredView(source, R.id.last_price_tv, "field 'mLastPriceTv'");
    target.mLastPriceTv = finder.castView(view, R.id.last_price_tv, "field 'mLastPriceTv'");
    view = finder.findRequiredView(source, R.id.true_price_ll, "field 'mTruePriceLl'");
    target.mTruePriceLl = finder.castView(view, R.id.true_price_ll, "field 'mTruePriceLl'");
    // input_price_et, input_price_ll and input_content_ll are three distinct ids. Each description
    // string must match its own field, or the error points at the wrong one.
    view = finder.findRequiredView(source, R.id.input_price_et, "field 'mInputPriceEt'");
    target.mInputPriceEt = finder.castView(view, R.id.input_price_et, "field 'mInputPriceEt'");
    view = finder.findRequiredView(source, R.id.input_price_ll, "field 'mInputPriceLl'");
    target.mInputPriceLl = finder.castView(view, R.id.input_price_ll, "field 'mInputPriceLl'");
    view = finder.findRequiredView(source, R.id.input_content_ll, "field 'mInputContentLl'");
    target.mInputContentLl = finder.castView(view, R.id.input_content_ll, "field 'mInputContentLl'");
    // price_card_layout reads id price_layout, so here the field name and the id differ.
    // loading_ll keeps the id's own name. Error strings always use the field name.
    view = finder.findRequiredView(source, R.id.price_layout, "field 'price_card_layout'");
    target.price_card_layout = finder.castView(view, R.id.price_layout, "field 'price_card_layout'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'loading_ll'");
    target.loading_ll = finder.castView(view, R.id.loading_ll, "field 'loading_ll'");
    // The description mentions method 'click' as well as the field because this view also receives
    // a listener below.
    view = finder.findRequiredView(source, R.id.submit_order_tv, "field 'mSubmitOrderTv' and method 'click'");
    target.mSubmitOrderTv = finder.castView(view, R.id.submit_order_tv, "field 'mSubmitOrderTv'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid taps on submit reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // Passes the clicked view to the activity's click method. The listener holds target, and
        // unbind clears only fields, so the listener stays set on the view.
        target.click(clickedView);
      }
    });
    // Binding continues after the listener is attached. A failure from here on leaves the listener
    // set but the later fields null.
    view = finder.findRequiredView(source, R.id.pay_money_tv, "field 'mPayMoneyTv'");
    target.mPayMoneyTv = finder.castView(view, R.id.pay_money_tv, "field 'mPayMoneyTv'");
    view = finder.findRequiredView(source, R.id.dingdan_head_line_iv, "field 'mDingdanHeadLineIv'");
    target.mDingdanHeadLineIv = finder.castView(view, R.id.dingdan_head_line_iv, "field 'mDingdanHeadLineIv'");
    // This class attaches no listeners to jian_count_iv, add_count_iv or count_tv, so any handling
    // for them has to be set up elsewhere.
    view = finder.findRequiredView(source, R.id.jian_count_iv, "field 'mJianCountIv'");
    target.mJianCountIv = finder.castView(view, R.id.jian_count_iv, "field 'mJianCountIv'");
    view = finder.findRequiredView(source, R.id.add_count_iv, "field 'mAddCountIv'");
    target.mAddCountIv = finder.castView(view, R.id.add_count_iv, "field 'mAddCountIv'");
    view = finder.findRequiredView(source, R.id.count_tv, "field 'mCountTv'");
    target.mCountTv = finder.castView(view, R.id.count_tv, "field 'mCountTv'");
    view = finder.findRequiredView(source, R.id.dikou_jinbi_tv, "field 'mDikouJinbiTv'");
    target.mDikouJinbiTv = finder.castView(view, R.id.dikou_jinbi_tv, "field 'mDikouJinbiTv'");
    view = finder.findRequiredView(source, R.id.count_ll, "field 'mCountLl'");
    target.mCountLl = finder.castView(view, R.id.count_ll, "field 'mCountLl'");
    view = finder.findRequiredView(source, R.id.send_type_ll, "field 'mSendTypeLl'");
    target.mSendTypeLl = finder.castView(view, R.id.send_type_ll, "field 'mSendTypeLl'");
    view = finder.findRequiredView(source, R.id.beizhu_ll, "field 'mBeizhuLl'");
    target.mBeizhuLl = finder.castView(view, R.id.beizhu_ll, "field 'mBeizhuLl'");
    view = finder.findRequiredView(source, R.id.send_type_tv, "field 'mSendTypeTv'");
    target.mSendTypeTv = finder.castView(view, R.id.send_type_tv, "field 'mSendTypeTv'");
    // The field keeps the id spelling bezhu_et, unlike the beizhu_ll container above. Renaming
    // either the field or the id means changing both this lookup and its unbind line.
    view = finder.findRequiredView(source, R.id.bezhu_et, "field 'mBezhuEt'");
    target.mBezhuEt = finder.castView(view, R.id.bezhu_et, "field 'mBezhuEt'");
  }

  /**
   * Nulls all 36 fields in bind order, so the activity no longer holds the views.
   */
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
    target.mTl = null;
    target.mTlVp = null;
    target.mCouponImgIv = null;
    target.mCouponInfoTv = null;
    target.mEndTimeTv = null;
    target.mCouponTv = null;
    target.mZichanTv = null;
    target.mZichanLl = null;
    target.mZichanCb = null;
    target.mLastPriceTv = null;
    target.mTruePriceLl = null;
    target.mInputPriceEt = null;
    target.mInputPriceLl = null;
    target.mInputContentLl = null;
    target.price_card_layout = null;
    target.loading_ll = null;
    target.mSubmitOrderTv = null;
    target.mPayMoneyTv = null;
    target.mDingdanHeadLineIv = null;
    target.mJianCountIv = null;
    target.mAddCountIv = null;
    target.mCountTv = null;
    target.mDikouJinbiTv = null;
    target.mCountLl = null;
    target.mSendTypeLl = null;
    target.mBeizhuLl = null;
    target.mSendTypeTv = null;
    target.mBezhuEt = null;
  }
}
