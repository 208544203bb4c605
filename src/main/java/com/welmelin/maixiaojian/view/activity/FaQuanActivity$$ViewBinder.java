/*
 * Binds the FaQuanActivity layout to its fields by resource id, and clears them again. For each of
 * its 17 views, bind looks up the id in source through the finder, casts the result to the field's
 * declared type and assigns it directly on target. unbind sets the same 17 fields back to null.
 * Because the fields are written directly, they must stay non-private in FaQuanActivity, and every
 * id must exist in the inflated layout.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;

/**
 * T is FaQuanActivity or a subclass, so one binder serves any subclass that keeps these fields.
 */
public class FaQuanActivity$$ViewBinder<T extends FaQuanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches for each id, and the finder decides how that lookup is done
   * for that kind of source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // findRequiredView fails with an error naming "field 'mBackIv'" when the id is absent, so a
    // layout missing any of these ids stops binding at that view instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    // castView converts the plain View to the field's type; a view of another class under this id
    // fails here and is reported with the same field description.
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.vip_icon, "field 'mVipIcon'");
    target.mVipIcon = finder.castView(view, R.id.vip_icon, "field 'mVipIcon'");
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
    view = finder.findRequiredView(source, R.id.vip_tip_tv, "field 'mVipTipTv'");
    target.mVipTipTv = finder.castView(view, R.id.vip_tip_tv, "field 'mVipTipTv'");
    view = finder.findRequiredView(source, R.id.quan_shu_tv, "field 'mQuanShuTv'");
    target.mQuanShuTv = finder.castView(view, R.id.quan_shu_tv, "field 'mQuanShuTv'");
    view = finder.findRequiredView(source, R.id.upgrade_tv, "field 'mUpgradeTv'");
    target.mUpgradeTv = finder.castView(view, R.id.upgrade_tv, "field 'mUpgradeTv'");
    view = finder.findRequiredView(source, R.id.theme_et, "field 'mThemeEt'");
    target.mThemeEt = finder.castView(view, R.id.theme_et, "field 'mThemeEt'");
    view = finder.findRequiredView(source, R.id.vip_coupon_count_tv, "field 'mVipCouponCountTv'");
    target.mVipCouponCountTv = finder.castView(view, R.id.vip_coupon_count_tv, "field 'mVipCouponCountTv'");
    // The three grids are bound like any other view; the activity attaches their layout managers
    // and adapters later.
    view = finder.findRequiredView(source, R.id.flag_recycler_view, "field 'mFlagRecyclerView'");
    target.mFlagRecyclerView = finder.castView(view, R.id.flag_recycler_view, "field 'mFlagRecyclerView'");
    view = finder.findRequiredView(source, R.id.age_recycler_view, "field 'mAgeRecyclerView'");
    target.mAgeRecyclerView = finder.castView(view, R.id.age_recycler_view, "field 'mAgeRecyclerView'");
    view = finder.findRequiredView(source, R.id.xingzuo_recycler_view, "field 'mXingzuoRecyclerView'");
    target.mXingzuoRecyclerView = finder.castView(view, R.id.xingzuo_recycler_view, "field 'mXingzuoRecyclerView'");
    view = finder.findRequiredView(source, R.id.common_btn, "field 'mCommonBtn'");
    target.mCommonBtn = finder.castView(view, R.id.common_btn, "field 'mCommonBtn'");
    view = finder.findRequiredView(source, R.id.red_package_btn, "field 'mRedPackageBtn'");
    target.mRedPackageBtn = finder.castView(view, R.id.red_package_btn, "field 'mRedPackageBtn'");
  }

  /**
   * unbind resets exactly the fields bind filled, in the same order, so the activity keeps no view
   * references afterwards.
   */
  @Override
  public void unbind(T target) {
    target.mBackIv = null;
    target.mVipIcon = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightText = null;
    target.mToolbarRl = null;
    target.mVipTipTv = null;
    target.mQuanShuTv = null;
    target.mUpgradeTv = null;
    target.mThemeEt = null;
    target.mVipCouponCountTv = null;
    target.mFlagRecyclerView = null;
    target.mAgeRecyclerView = null;
    target.mXingzuoRecyclerView = null;
    target.mCommonBtn = null;
    target.mRedPackageBtn = null;
  }
}
