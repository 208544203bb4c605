/*
 * Connects the views of CouponChatInfoActivity's layout to the activity's fields and later clears
 * them. bind looks up each id through the ButterKnife Finder and casts the view to the field's
 * declared type. unbind sets the same twenty-four fields back to null. The two methods must list
 * the same fields, so a field added to one needs a matching line in the other. Fields are only
 * usable between a bind call and the next unbind.
 */
package com.welmelin.maixiaojian.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;

/**
 * Typed on T extends CouponChatInfoActivity, so the same binder fills the fields of the activity
 * or any subclass of it.
 */
public class CouponChatInfoActivity$$ViewBinder<T extends CouponChatInfoActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The Finder searches source for each id. findRequiredView throws if an id is absent, and the
   * quoted field string names the field in that error. No field is optional here, so a layout
   * missing any of these ids fails at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its target field right
    // after the cast.
    View view;
    // Toolbar group: back button, title, left icon, three right icons, right text and the toolbar
    // container itself.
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
    view = finder.findRequiredView(source, R.id.maiqu_title_ll, "field 'mMaiquTitleLl'");
    target.mMaiquTitleLl = finder.castView(view, R.id.maiqu_title_ll, "field 'mMaiquTitleLl'");
    // Friend header views: avatar, name, publish time and the exist and info indicators.
    view = finder.findRequiredView(source, R.id.friend_headImg_iv, "field 'mFriendHeadImgIv'");
    target.mFriendHeadImgIv = finder.castView(view, R.id.friend_headImg_iv, "field 'mFriendHeadImgIv'");
    view = finder.findRequiredView(source, R.id.friend_name_tv, "field 'mFriendNameTv'");
    target.mFriendNameTv = finder.castView(view, R.id.friend_name_tv, "field 'mFriendNameTv'");
    view = finder.findRequiredView(source, R.id.friend_publish_time_tv, "field 'mFriendPublishTimeTv'");
    target.mFriendPublishTimeTv = finder.castView(view, R.id.friend_publish_time_tv, "field 'mFriendPublishTimeTv'");
    view = finder.findRequiredView(source, R.id.exist_tv, "field 'mExistTv'");
    target.mExistTv = finder.castView(view, R.id.exist_tv, "field 'mExistTv'");
    view = finder.findRequiredView(source, R.id.view_maiqu_info_iv, "field 'mViewMaiquInfoIv'");
    target.mViewMaiquInfoIv = finder.castView(view, R.id.view_maiqu_info_iv, "field 'mViewMaiquInfoIv'");
    // Paging area: the ViewPager and the text view beside it that holds the current count.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.current_count_tv, "field 'mCurrentCountTv'");
    target.mCurrentCountTv = finder.castView(view, R.id.current_count_tv, "field 'mCurrentCountTv'");
    // Empty and loading placeholders, plus the chat page and friend content containers that sit
    // alongside them.
    view = finder.findRequiredView(source, R.id.empty_rl, "field 'mEmptyRl'");
    target.mEmptyRl = finder.castView(view, R.id.empty_rl, "field 'mEmptyRl'");
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'mEmptyIv'");
    target.mEmptyIv = finder.castView(view, R.id.empty_iv, "field 'mEmptyIv'");
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
    target.mLoadingLl = finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
    view = finder.findRequiredView(source, R.id.chat_page_layout, "field 'mChatPageLayout'");
    target.mChatPageLayout = finder.castView(view, R.id.chat_page_layout, "field 'mChatPageLayout'");
    view = finder.findRequiredView(source, R.id.friend_content_ll, "field 'mFriendContentLl'");
    target.mFriendContentLl = finder.castView(view, R.id.friend_content_ll, "field 'mFriendContentLl'");
    // Red-package views: the container, its money text and its image.
    view = finder.findRequiredView(source, R.id.wode_red_package_ll, "field 'mWodeRedPackageLl'");
    target.mWodeRedPackageLl = finder.castView(view, R.id.wode_red_package_ll, "field 'mWodeRedPackageLl'");
    view = finder.findRequiredView(source, R.id.red_package_money_tv, "field 'mRedPackageMoneyTv'");
    target.mRedPackageMoneyTv = finder.castView(view, R.id.red_package_money_tv, "field 'mRedPackageMoneyTv'");
    view = finder.findRequiredView(source, R.id.red_package_iv, "field 'mRedPackageIv'");
    target.mRedPackageIv = finder.castView(view, R.id.red_package_iv, "field 'mRedPackageIv'");
  }

  /**
   * Drops every reference bind set, so the fields no longer point into the view hierarchy. Reading
   * any of them afterwards yields null.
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
    target.mMaiquTitleLl = null;
    target.mFriendHeadImgIv = null;
    target.mFriendNameTv = null;
    target.mFriendPublishTimeTv = null;
    target.mExistTv = null;
    target.mViewMaiquInfoIv = null;
    target.mViewpager = null;
    target.mCurrentCountTv = null;
    target.mEmptyRl = null;
    target.mEmptyIv = null;
    target.mLoadingLl = null;
    target.mChatPageLayout = null;
    target.mFriendContentLl = null;
    target.mWodeRedPackageLl = null;
    target.mRedPackageMoneyTv = null;
    target.mRedPackageIv = null;
  }
}
