/*
 * Connects the activity's view fields to the views in its layout and hooks up its click handlers,
 * using Butter Knife's ViewBinder contract. bind takes each resource id, has the Finder find that
 * view under source, casts it to the field's type and assigns it straight onto the target. For
 * clickable views it also sets a listener that calls target.click. unbind later nulls the same
 * fields, so bind must run before the activity reads any of them.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

/**
 * T is bounded by CouponInfoActivity so the binder can write that class's fields directly; those
 * fields therefore cannot be private, or these assignments would not compile.
 */
public class CouponInfoActivity$$ViewBinder<T extends CouponInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps all follow one pattern: find the view, then cast and store it, reusing the single local
   * view variable. A view's listener must therefore be attached before the variable moves on to
   * the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, rather than returning null, when the id is not under source, and its
    // error quotes the text passed here. After bind returns, every field it set is non-null.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    // castView checks the found view against the declared field type. If the layout widget and the
    // field disagree, bind fails on this line and names the field, instead of failing later
    // wherever the field is used.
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
    view = finder.findRequiredView(source, R.id.cou_head_bg, "field 'mCouHeadBg'");
    target.mCouHeadBg = finder.castView(view, R.id.cou_head_bg, "field 'mCouHeadBg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
    target.mCouponInfoTv = finder.castView(view, R.id.coupon_info_tv, "field 'mCouponInfoTv'");
    view = finder.findRequiredView(source, R.id.star_tv, "field 'mStarTv'");
    target.mStarTv = finder.castView(view, R.id.star_tv, "field 'mStarTv'");
    view = finder.findRequiredView(source, R.id.rx_round_pd4, "field 'mRxRoundPd4'");
    target.mRxRoundPd4 = finder.castView(view, R.id.rx_round_pd4, "field 'mRxRoundPd4'");
    view = finder.findRequiredView(source, R.id.merchant_iv, "field 'mMerchantIv'");
    target.mMerchantIv = finder.castView(view, R.id.merchant_iv, "field 'mMerchantIv'");
    view = finder.findRequiredView(source, R.id.name_2_tv, "field 'mName2Tv'");
    target.mName2Tv = finder.castView(view, R.id.name_2_tv, "field 'mName2Tv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.address_tv, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.task_count_tv, "field 'mTaskCountTv'");
    target.mTaskCountTv = finder.castView(view, R.id.task_count_tv, "field 'mTaskCountTv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv'");
    target.mPayTv = finder.castView(view, R.id.pay_tv, "field 'mPayTv'");
    view = finder.findRequiredView(source, R.id.shiwu_pay_ll, "field 'mShiwuPayLl'");
    target.mShiwuPayLl = finder.castView(view, R.id.shiwu_pay_ll, "field 'mShiwuPayLl'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
    view = finder.findRequiredView(source, R.id.task_ll, "field 'task_ll'");
    target.task_ll = finder.castView(view, R.id.task_ll, "field 'task_ll'");
    view = finder.findRequiredView(source, R.id.task_line, "field 'task_line'");
    target.task_line = finder.castView(view, R.id.task_line, "field 'task_line'");
    view = finder.findRequiredView(source, R.id.yuanjia_tv, "field 'mYuanjiaTv'");
    target.mYuanjiaTv = finder.castView(view, R.id.yuanjia_tv, "field 'mYuanjiaTv'");
    view = finder.findRequiredView(source, R.id.maijia_tv, "field 'mMaijiaTv'");
    target.mMaijiaTv = finder.castView(view, R.id.maijia_tv, "field 'mMaijiaTv'");
    view = finder.findRequiredView(source, R.id.vip_tv, "field 'vip_tv'");
    target.vip_tv = finder.castView(view, R.id.vip_tv, "field 'vip_tv'");
    // The description names both a field and a method because this one view is stored and also
    // made clickable. The listener below is set on this same view before the variable is
    // reassigned.
    view = finder.findRequiredView(source, R.id.open_vip_tv, "field 'open_vip_tv' and method 'click'");
    target.open_vip_tv = finder.castView(view, R.id.open_vip_tv, "field 'open_vip_tv'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been released on the main thread. A quick double tap therefore reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder forwards to the same click method. It passes the
        // tapped view so the handler can tell which one fired.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "field 'mLayout3'");
    target.mLayout3 = finder.castView(view, R.id.layout_3, "field 'mLayout3'");
    view = finder.findRequiredView(source, R.id.shiwu_ll, "field 'mShiwuLl'");
    target.mShiwuLl = finder.castView(view, R.id.shiwu_ll, "field 'mShiwuLl'");
    view = finder.findRequiredView(source, R.id.jinbi_diyong_tv, "field 'mJinbiDiyongTv'");
    target.mJinbiDiyongTv = finder.castView(view, R.id.jinbi_diyong_tv, "field 'mJinbiDiyongTv'");
    view = finder.findRequiredView(source, R.id.kuaidi_tv, "field 'mKuaidiTv'");
    target.mKuaidiTv = finder.castView(view, R.id.kuaidi_tv, "field 'mKuaidiTv'");
    // Same field-plus-click pattern as open_vip_tv: the view is kept in mLijizhifuTv and its taps
    // go to click.
    view = finder.findRequiredView(source, R.id.lijizhifu_tv, "field 'mLijizhifuTv' and method 'click'");
    target.mLijizhifuTv = finder.castView(view, R.id.lijizhifu_tv, "field 'mLijizhifuTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fenxiangzhuan_tv, "field 'mFenxiangzhuanTv'");
    target.mFenxiangzhuanTv = finder.castView(view, R.id.fenxiangzhuan_tv, "field 'mFenxiangzhuanTv'");
    view = finder.findRequiredView(source, R.id.zigousheng_tv, "field 'mZigoushengTv'");
    target.mZigoushengTv = finder.castView(view, R.id.zigousheng_tv, "field 'mZigoushengTv'");
    view = finder.findRequiredView(source, R.id.pingtaijia_tv, "field 'mPingtaijiaTv'");
    target.mPingtaijiaTv = finder.castView(view, R.id.pingtaijia_tv, "field 'mPingtaijiaTv'");
    view = finder.findRequiredView(source, R.id.vipPriceTv, "field 'mVipPriceTv'");
    target.mVipPriceTv = finder.castView(view, R.id.vipPriceTv, "field 'mVipPriceTv'");
    // openVipTv is a different id from open_vip_tv above. Each gets its own field and its own
    // listener, and both lead into click.
    view = finder.findRequiredView(source, R.id.openVipTv, "field 'mOpenVipTv' and method 'click'");
    target.mOpenVipTv = finder.castView(view, R.id.openVipTv, "field 'mOpenVipTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shichangjia_tv, "field 'mShichangjiaTv'");
    target.mShichangjiaTv = finder.castView(view, R.id.shichangjia_tv, "field 'mShichangjiaTv'");
    // A container view, not only a text or image, can be the click target. Taps anywhere inside
    // this layout reach click with the layout itself as the argument.
    view = finder.findRequiredView(source, R.id.share_zhuan_rl, "field 'mShareZhuanRl' and method 'click'");
    target.mShareZhuanRl = finder.castView(view, R.id.share_zhuan_rl, "field 'mShareZhuanRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vipDaoshoLl, "field 'mVipDaoshoLl'");
    target.mVipDaoshoLl = finder.castView(view, R.id.vipDaoshoLl, "field 'mVipDaoshoLl'");
    // Like share_zhuan_rl, this container holds the field and forwards its taps to click.
    view = finder.findRequiredView(source, R.id.zigou_sheng_rl, "field 'mZigouShengRl' and method 'click'");
    target.mZigouShengRl = finder.castView(view, R.id.zigou_sheng_rl, "field 'mZigouShengRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This id has only a method binding, so nothing is stored on target. The view is found just to
    // attach the listener, and unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.call_phone_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // As with call_phone_iv, share_iv only gets a listener and leaves no field on the activity.
    view = finder.findRequiredView(source, R.id.share_iv, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. It touches only the
   * activity's references; the listeners set in bind are left on the views. After this call any
   * use of these fields sees null, so code running after unbind must not read them.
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
    target.mCouHeadBg = null;
    target.mNameTv = null;
    target.mCouponInfoTv = null;
    target.mStarTv = null;
    target.mRxRoundPd4 = null;
    target.mMerchantIv = null;
    target.mName2Tv = null;
    target.mAddressTv = null;
    target.mTaskCountTv = null;
    target.mScrollView = null;
    target.mPayTv = null;
    target.mShiwuPayLl = null;
    target.mWebView = null;
    target.mLoadingLl = null;
    target.task_ll = null;
    target.task_line = null;
    target.mYuanjiaTv = null;
    target.mMaijiaTv = null;
    target.vip_tv = null;
    target.open_vip_tv = null;
    target.mLayout3 = null;
    target.mShiwuLl = null;
    target.mJinbiDiyongTv = null;
    target.mKuaidiTv = null;
    target.mLijizhifuTv = null;
    target.mFenxiangzhuanTv = null;
    target.mZigoushengTv = null;
    target.mPingtaijiaTv = null;
    target.mVipPriceTv = null;
    target.mOpenVipTv = null;
    target.mShichangjiaTv = null;
    target.mShareZhuanRl = null;
    target.mVipDaoshoLl = null;
    target.mZigouShengRl = null;
  }
}
