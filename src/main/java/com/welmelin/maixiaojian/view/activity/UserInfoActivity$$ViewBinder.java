/*
 * Binds the views of the user info screen to fields of a UserInfoActivity and later clears them.
 * bind looks up each view by its layout id in the given source through the ButterKnife finder. It
 * casts each view to the field's declared type and stores it on the target. unbind sets the same
 * 37 fields back to null. bind must run after the layout is in place and before the activity reads
 * any of these fields, and unbind after the activity is done with them, so both method bodies must
 * list the same fields.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;
import com.welmelin.maixiaojian.view.custom.FlyBanner;
import com.welmelin.maixiaojian.view.custom.RoundImageView;

/**
 * The bound on T lets this binder serve UserInfoActivity or a subclass. The fields it writes are
 * assigned from this class, so they must not be private in the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is required. The description passed with each id, such as "field
     * 'mSignTv'", is what ButterKnife puts in its error when the id is not found in source or the
     * view has another type. One missing or mistyped view in the layout therefore makes bind
     * throw.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line has the same shape: find the view by id, then cast it. The id and description
        // are passed a second time so a failed cast can also name the field. To add a view, add a
        // line here and a matching null assignment in unbind.
        target.mUserInfoGb = (FlyBanner) finder.castView((View) finder.findRequiredView(source, R.id.user_info_gb, "field 'mUserInfoGb'"), R.id.user_info_gb, "field 'mUserInfoGb'");
        // nickname_tv and nick_name_tv are two different ids. They feed mNicknameTv and
        // mNickNameTv, two fields whose names differ only in letter case, so take care to keep
        // them apart when editing.
        target.mNicknameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nickname_tv, "field 'mNicknameTv'"), R.id.nickname_tv, "field 'mNicknameTv'");
        target.mSignTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sign_tv, "field 'mSignTv'"), R.id.sign_tv, "field 'mSignTv'");
        target.mGenderIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.gender_iv, "field 'mGenderIv'"), R.id.gender_iv, "field 'mGenderIv'");
        target.mAgeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.age_tv, "field 'mAgeTv'"), R.id.age_tv, "field 'mAgeTv'");
        target.mXingzuoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xingzuo_tv, "field 'mXingzuoTv'"), R.id.xingzuo_tv, "field 'mXingzuoTv'");
        // Container types such as LinearLayout must match the element type declared in the layout,
        // or the cast fails at bind time.
        target.mGenderAgeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.gender_age_ll, "field 'mGenderAgeLl'"), R.id.gender_age_ll, "field 'mGenderAgeLl'");
        target.mOnlineJuliTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.online_juli_tv, "field 'mOnlineJuliTv'"), R.id.online_juli_tv, "field 'mOnlineJuliTv'");
        target.mFollowCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.follow_count_tv, "field 'mFollowCountTv'"), R.id.follow_count_tv, "field 'mFollowCountTv'");
        target.mFriendCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.friend_count_tv, "field 'mFriendCountTv'"), R.id.friend_count_tv, "field 'mFriendCountTv'");
        target.mZanCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.zan_count_tv, "field 'mZanCountTv'"), R.id.zan_count_tv, "field 'mZanCountTv'");
        target.mCommentCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_count_tv, "field 'mCommentCountTv'"), R.id.comment_count_tv, "field 'mCommentCountTv'");
        target.mRightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_iv, "field 'mRightIv'"), R.id.right_iv, "field 'mRightIv'");
        target.mNickNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nick_name_tv, "field 'mNickNameTv'"), R.id.nick_name_tv, "field 'mNickNameTv'");
        target.mGenderTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gender_tv, "field 'mGenderTv'"), R.id.gender_tv, "field 'mGenderTv'");
        target.mBeizhuTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.beizhu_tv, "field 'mBeizhuTv'"), R.id.beizhu_tv, "field 'mBeizhuTv'");
        target.mBeizhuLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.beizhu_ll, "field 'mBeizhuLl'"), R.id.beizhu_ll, "field 'mBeizhuLl'");
        // mUserAgeTv and mUserXingzuoTv come from their own ids, separate from age_tv and
        // xingzuo_tv bound earlier. The layout therefore holds two sets of these text views, each
        // with its own field.
        target.mUserAgeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_age_tv, "field 'mUserAgeTv'"), R.id.user_age_tv, "field 'mUserAgeTv'");
        target.mUserXingzuoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_xingzuo_tv, "field 'mUserXingzuoTv'"), R.id.user_xingzuo_tv, "field 'mUserXingzuoTv'");
        target.mUserQianmingTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_qianming_tv, "field 'mUserQianmingTv'"), R.id.user_qianming_tv, "field 'mUserQianmingTv'");
        target.mVipTextTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.vip_text_tv, "field 'mVipTextTv'"), R.id.vip_text_tv, "field 'mVipTextTv'");
        target.mChakanTequanTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chakan_tequan_tv, "field 'mChakanTequanTv'"), R.id.chakan_tequan_tv, "field 'mChakanTequanTv'");
        // Only the RecyclerView itself is looked up here. Its adapter and layout manager are not
        // set by this binder.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        // Here the field name does not follow the id: mRoundImageView is found through
        // maiqu_img_1. The layout element must be a RoundImageView for the cast to pass.
        target.mRoundImageView = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.maiqu_img_1, "field 'mRoundImageView'"), R.id.maiqu_img_1, "field 'mRoundImageView'");
        target.mAddressTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'"), R.id.address_tv, "field 'mAddressTv'");
        target.mFollowTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.follow_tv, "field 'mFollowTv'"), R.id.follow_tv, "field 'mFollowTv'");
        target.mFollowIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.follow_iv, "field 'mFollowIv'"), R.id.follow_iv, "field 'mFollowIv'");
        // start_chat_tv must be declared in the layout as a DrawableCenterTextView, not a plain
        // TextView, for this cast to succeed.
        target.mStartChatTv = (DrawableCenterTextView) finder.castView((View) finder.findRequiredView(source, R.id.start_chat_tv, "field 'mStartChatTv'"), R.id.start_chat_tv, "field 'mStartChatTv'");
        target.mBottomLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'"), R.id.bottom_ll, "field 'mBottomLl'");
        target.mContentScroll = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.content_scroll, "field 'mContentScroll'"), R.id.content_scroll, "field 'mContentScroll'");
        target.mBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'"), R.id.back_iv, "field 'mBackIv'");
        target.mToolbarRightIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'"), R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
        target.mToolbarRel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_rel, "field 'mToolbarRel'"), R.id.toolbar_rel, "field 'mToolbarRel'");
        target.mLoadingLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'"), R.id.loading_ll, "field 'mLoadingLl'");
        target.mVipLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.vip_ll, "field 'mVipLl'"), R.id.vip_ll, "field 'mVipLl'");
        target.mHeadFootLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.head_foot_ll, "field 'mHeadFootLl'"), R.id.head_foot_ll, "field 'mHeadFootLl'");
        // If any earlier lookup threw, this field and the others after the failing one stay
        // unassigned. Fields before it keep their views.
        target.mCardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.card_view, "field 'mCardView'"), R.id.card_view, "field 'mCardView'");
    }

    /**
     * Drops the activity's references to the views and leaves the views themselves untouched. Any
     * of these fields read after this call is null.
     */
    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order that bind assigns them, so the two lists can be
        // compared line by line to see that none is missed.
        target.mUserInfoGb = null;
        target.mNicknameTv = null;
        target.mSignTv = null;
        target.mGenderIv = null;
        target.mAgeTv = null;
        target.mXingzuoTv = null;
        target.mGenderAgeLl = null;
        target.mOnlineJuliTv = null;
        target.mFollowCountTv = null;
        target.mFriendCountTv = null;
        target.mZanCountTv = null;
        target.mCommentCountTv = null;
        target.mRightIv = null;
        target.mNickNameTv = null;
        target.mGenderTv = null;
        target.mBeizhuTv = null;
        target.mBeizhuLl = null;
        target.mUserAgeTv = null;
        target.mUserXingzuoTv = null;
        target.mUserQianmingTv = null;
        target.mVipTextTv = null;
        target.mChakanTequanTv = null;
        target.mRecyclerView = null;
        target.mRoundImageView = null;
        target.mAddressTv = null;
        target.mFollowTv = null;
        target.mFollowIv = null;
        target.mStartChatTv = null;
        target.mBottomLl = null;
        target.mContentScroll = null;
        target.mBackIv = null;
        target.mToolbarRightIcon = null;
        target.mToolbarRel = null;
        target.mLoadingLl = null;
        target.mVipLl = null;
        target.mHeadFootLl = null;
        target.mCardView = null;
    }
}
