/*
 * Wires the profile screen's views into a MeFragment: bind looks up each id in source, casts it
 * and stores it in the matching target field, and attaches debounced click listeners that all
 * forward to the single target.click method. Seventeen views are kept in fields, two of which also
 * get a listener; twenty-two more get only a listener and are never stored. unbind must come after
 * bind and clears only the stored fields, leaving every listener attached to its view.
 */
package com.welmelin.maixiaojian.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welmelin.maixiaojian.R;

/**
 * The type bound lets the same binder serve MeFragment or any subclass of it, since it only
 * touches fields and the click method that MeFragment declares.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs top to bottom and stops at the first id that is missing or of the wrong type, so fields
     * assigned before that point stay set while later ones and their listeners are never attached.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // Reused holder for each view that needs a listener, so the same found instance gets both
        // the field assignment and the listener.
        View view;

        // findRequiredView throws instead of returning null when the id is absent; the quoted
        // description is only used to build that error message, and castView likewise throws if
        // the view cannot be cast to the field's type.
        target.genderIv = finder.castView(finder.findRequiredView(source, R.id.gender_iv, "field 'genderIv'"), R.id.gender_iv, "field 'genderIv'");

        target.mAgeTv = finder.castView(finder.findRequiredView(source, R.id.age_tv, "field 'mAgeTv'"), R.id.age_tv, "field 'mAgeTv'");

        target.gender_age_ll = finder.castView(finder.findRequiredView(source, R.id.gender_age_ll, "field 'gender_age_ll'"), R.id.gender_age_ll, "field 'gender_age_ll'");

        // The description names both the field and the method, because a failure here would leave
        // both unbound.
        view = finder.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'click'");

        target.mHeadImg = finder.castView(view, R.id.head_img, "field 'mHeadImg'");
        // DebouncingOnClickListener drops later clicks, on this or any other debounced view, until
        // a runnable it posts to the view re-enables it, so a quick double tap calls click once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Every listener in this method calls the same click method, so the View
                        // passed in is the only thing that tells one tapped view from another.
                        target.click(p0);
                    }
                });

        // Same field-plus-listener pattern as the head image above.
        view = finder.findRequiredView(source, R.id.opened_vip_iv, "field 'mOpenedVipIv' and method 'click'");

        target.mOpenedVipIv = finder.castView(view, R.id.opened_vip_iv, "field 'mOpenedVipIv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        target.mNicknameTv = finder.castView(finder.findRequiredView(source, R.id.nickname_tv, "field 'mNicknameTv'"), R.id.nickname_tv, "field 'mNicknameTv'");

        target.mLevelTv = finder.castView(finder.findRequiredView(source, R.id.level_tv, "field 'mLevelTv'"), R.id.level_tv, "field 'mLevelTv'");

        target.mSignTv = finder.castView(finder.findRequiredView(source, R.id.sign_tv, "field 'mSignTv'"), R.id.sign_tv, "field 'mSignTv'");

        target.mShanghuLl = finder.castView(finder.findRequiredView(source, R.id.shanghu_ll, "field 'mShanghuLl'"), R.id.shanghu_ll, "field 'mShanghuLl'");

        // Three separate ids fill three separate fields; swapping two ids here would silently swap
        // which badge each field points at.
        target.mUnreadNumberTip1 = finder.castView(finder.findRequiredView(source, R.id.unread_number_tip_1, "field 'mUnreadNumberTip1'"), R.id.unread_number_tip_1, "field 'mUnreadNumberTip1'");

        target.mUnreadNumberTip2 = finder.castView(finder.findRequiredView(source, R.id.unread_number_tip_2, "field 'mUnreadNumberTip2'"), R.id.unread_number_tip_2, "field 'mUnreadNumberTip2'");

        target.mUnreadNumberTip3 = finder.castView(finder.findRequiredView(source, R.id.unread_number_tip_3, "field 'mUnreadNumberTip3'"), R.id.unread_number_tip_3, "field 'mUnreadNumberTip3'");

        target.mFriendsTv = finder.castView(finder.findRequiredView(source, R.id.friends_tv, "field 'mFriendsTv'"), R.id.friends_tv, "field 'mFriendsTv'");

        target.mFollowTv = finder.castView(finder.findRequiredView(source, R.id.follow_tv, "field 'mFollowTv'"), R.id.follow_tv, "field 'mFollowTv'");

        target.mCommentTv = finder.castView(finder.findRequiredView(source, R.id.comment_tv, "field 'mCommentTv'"), R.id.comment_tv, "field 'mCommentTv'");

        target.mMaiquTv = finder.castView(finder.findRequiredView(source, R.id.maiqu_tv, "field 'mMaiquTv'"), R.id.maiqu_tv, "field 'mMaiquTv'");

        // Last field-only binding; everything below is a listener with no field.
        target.mMeScrollView = finder.castView(finder.findRequiredView(source, R.id.me_scroll_view, "field 'mMeScrollView'"), R.id.me_scroll_view, "field 'mMeScrollView'");

        // From here on the views are not stored anywhere, so unbind has nothing to clear for them
        // and the fragment can reach them only through the View handed to click.
        view = finder.findRequiredView(source, R.id.yaoqing_haoyou_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.money_package_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.xiaofei_jilu_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.dingdan_guanli_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.shoyi_mingxi_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.setting_iv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        // Another listener-only view; adding a new one means repeating this
        // find-then-setOnClickListener pair with its own id.
        view = finder.findRequiredView(source, R.id.hexiao_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.order_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.daifukaung_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.daifahuo_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.daishouhuo_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        // Listener ids may name layouts as well as text views; any view type works because only
        // setOnClickListener is called and no cast is made.
        view = finder.findRequiredView(source, R.id.yiwancheng_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.maiqu_fl, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.comment_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.follow_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.xinshou_yindao_tv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.coupon_bg_sett_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        // As with the views above, a missing id throws here and skips every listener after it.
        view = finder.findRequiredView(source, R.id.right_iv, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.friends_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.coupon_tongji_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.jiezhang_tongji_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });

        // Final binding; reaching the end means all seventeen fields and all twenty-four listeners
        // are in place.
        view = finder.findRequiredView(source, R.id.lianmeng_ll, "method 'click'");

        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Releases the view references held by the fragment so it no longer points at the old view
     * tree; it does not remove listeners or touch views that were never stored.
     */
    @Override
    public void unbind(final T target) {

        target.genderIv = null;

        target.mAgeTv = null;

        target.gender_age_ll = null;

        target.mHeadImg = null;

        target.mOpenedVipIv = null;

        target.mNicknameTv = null;

        target.mLevelTv = null;

        target.mSignTv = null;

        target.mShanghuLl = null;

        target.mUnreadNumberTip1 = null;

        target.mUnreadNumberTip2 = null;

        target.mUnreadNumberTip3 = null;

        target.mFriendsTv = null;

        target.mFollowTv = null;

        target.mCommentTv = null;

        target.mMaiquTv = null;

        // Clears the seventeenth and last field bound in bind, matching the set assigned there one
        // for one.
        target.mMeScrollView = null;

    }

}
