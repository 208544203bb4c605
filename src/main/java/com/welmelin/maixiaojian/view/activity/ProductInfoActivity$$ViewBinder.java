/*
 * Connects ProductInfoActivity's view fields to the views in its layout and routes clicks on three
 * of those views to the activity's click method. bind looks up each id in source through the
 * finder, casts the view to the field's declared type, and stores it on target. For openVipTv,
 * call_phone_iv and pay_tv it also installs a listener. unbind later nulls the same fields. bind
 * has to finish before the activity reads any of these fields, and after unbind they are null
 * again.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * The type parameter is bounded by ProductInfoActivity, so the same binder can fill the fields for
 * that class and for any subclass of it.
 */
public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It is valid only between a findRequiredView call and
    // the cast or listener that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    // castView converts the found view to the field's type. If the layout puts a different widget
    // class under this id, binding fails here and not later when the field is used.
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
    view = finder.findRequiredView(source, R.id.vipPriceTv, "field 'mVipPriceTv'");
    target.mVipPriceTv = finder.castView(view, R.id.vipPriceTv, "field 'mVipPriceTv'");
    view = finder.findRequiredView(source, R.id.priceTv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.priceTv, "field 'mPriceTv'");
    // The description names both the field and the click method because this view also receives a
    // listener below.
    view = finder.findRequiredView(source, R.id.openVipTv, "field 'mOpenVipTv' and method 'click'");
    target.mOpenVipTv = finder.castView(view, R.id.openVipTv, "field 'mOpenVipTv'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap runs click once and not twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // All three listeners pass the tapped view to the same click method, which tells them
        // apart by view id. The final target is captured so the listener can reach it.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vipDaoshoLl, "field 'mVipDaoshoLl'");
    target.mVipDaoshoLl = finder.castView(view, R.id.vipDaoshoLl, "field 'mVipDaoshoLl'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.star_tv, "field 'mStarTv'");
    target.mStarTv = finder.castView(view, R.id.star_tv, "field 'mStarTv'");
    view = finder.findRequiredView(source, R.id.shichangjia_tv, "field 'mShichangjiaTv'");
    target.mShichangjiaTv = finder.castView(view, R.id.shichangjia_tv, "field 'mShichangjiaTv'");
    view = finder.findRequiredView(source, R.id.jinbi_diyong_tv, "field 'mJinbiDiyongTv'");
    target.mJinbiDiyongTv = finder.castView(view, R.id.jinbi_diyong_tv, "field 'mJinbiDiyongTv'");
    view = finder.findRequiredView(source, R.id.kuaidi_tv, "field 'mKuaidiTv'");
    target.mKuaidiTv = finder.castView(view, R.id.kuaidi_tv, "field 'mKuaidiTv'");
    view = finder.findRequiredView(source, R.id.shiwu_ll, "field 'mShiwuLl'");
    target.mShiwuLl = finder.castView(view, R.id.shiwu_ll, "field 'mShiwuLl'");
    view = finder.findRequiredView(source, R.id.task_text_1, "field 'mTaskText1'");
    target.mTaskText1 = finder.castView(view, R.id.task_text_1, "field 'mTaskText1'");
    view = finder.findRequiredView(source, R.id.task_text_2, "field 'mTaskText2'");
    target.mTaskText2 = finder.castView(view, R.id.task_text_2, "field 'mTaskText2'");
    view = finder.findRequiredView(source, R.id.rx_round_pd4, "field 'mRxRoundPd4'");
    target.mRxRoundPd4 = finder.castView(view, R.id.rx_round_pd4, "field 'mRxRoundPd4'");
    view = finder.findRequiredView(source, R.id.task_count_tv, "field 'mTaskCountTv'");
    target.mTaskCountTv = finder.castView(view, R.id.task_count_tv, "field 'mTaskCountTv'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'mShareIv'");
    target.mShareIv = finder.castView(view, R.id.share_iv, "field 'mShareIv'");
    view = finder.findRequiredView(source, R.id.task_ll, "field 'mTaskLl'");
    target.mTaskLl = finder.castView(view, R.id.task_ll, "field 'mTaskLl'");
    view = finder.findRequiredView(source, R.id.task_line, "field 'mTaskLine'");
    target.mTaskLine = finder.castView(view, R.id.task_line, "field 'mTaskLine'");
    view = finder.findRequiredView(source, R.id.name_2_tv, "field 'mName2Tv'");
    target.mName2Tv = finder.castView(view, R.id.name_2_tv, "field 'mName2Tv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.address_tv, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.call_phone_iv, "field 'mCallPhoneIv' and method 'click'");
    target.mCallPhoneIv = finder.castView(view, R.id.call_phone_iv, "field 'mCallPhoneIv'");
    // Same wiring as openVipTv. The call button's tap reaches click with call_phone_iv as its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    // Only the reference is stored here. The activity sets JavaScript, layout and scrollbar
    // options on this WebView in initView.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.merchant_iv, "field 'mMerchantIv'");
    target.mMerchantIv = finder.castView(view, R.id.merchant_iv, "field 'mMerchantIv'");
    view = finder.findRequiredView(source, R.id.temp_iv, "field 'mTemp_iv'");
    target.mTemp_iv = finder.castView(view, R.id.temp_iv, "field 'mTemp_iv'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.pay_tv, "field 'mPayTv' and method 'click'");
    target.mPayTv = finder.castView(view, R.id.pay_tv, "field 'mPayTv'");
    // The pay button is wired the same way. loading() hides it while the product request is
    // pending.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    // This is the last required view. If it is missing, every field above is already set but
    // binding still fails.
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity stops holding views. The
   * click listeners stay attached to the views themselves and are not removed here.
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
    target.mCouHeadBg = null;
    target.mVipPriceTv = null;
    target.mPriceTv = null;
    target.mOpenVipTv = null;
    target.mVipDaoshoLl = null;
    target.mNameTv = null;
    target.mStarTv = null;
    target.mShichangjiaTv = null;
    target.mJinbiDiyongTv = null;
    target.mKuaidiTv = null;
    target.mShiwuLl = null;
    target.mTaskText1 = null;
    target.mTaskText2 = null;
    target.mRxRoundPd4 = null;
    target.mTaskCountTv = null;
    target.mShareIv = null;
    target.mTaskLl = null;
    target.mTaskLine = null;
    target.mName2Tv = null;
    target.mAddressTv = null;
    target.mCallPhoneIv = null;
    target.mWebView = null;
    target.mMerchantIv = null;
    target.mTemp_iv = null;
    target.mScrollView = null;
    target.mPayTv = null;
    target.mLoadingLl = null;
  }
}
