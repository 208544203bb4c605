/*
 * Binds the sixteen views that TixianInfoActivity uses by looking each one up by resource id in
 * the given source. Each view is cast to the widget type of its field and stored on the target.
 * bind must run before the activity reads any of these fields, and unbind clears the same fields
 * afterwards.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;

/**
 * Written for TixianInfoActivity or a subclass, so each target field can be assigned directly
 * without reflection.
 */
public class TixianInfoActivity$$ViewBinder<T extends TixianInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the fields in a fixed order; if any id is missing or its view has the wrong type,
     * ButterKnife throws and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for each lookup; only the cast result is kept on the
        // target.
        View view;
        // The toolbar views come first: back button, title, left icon, three right icons, right
        // text and the toolbar container.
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
        // The record list and the SmartRefreshLayout that wraps it; the activity sets the list's
        // layout manager and adapter, and this layout's listeners, after binding.
        view = finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'");
        target.mCouponList = (RecyclerView) finder.castView(view, R.id.coupon_list, "field 'mCouponList'");
        view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
        // Views for the empty, error and loading states; the activity switches between these
        // states through mViewControlUtil.
        view = finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'");
        target.mEmptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'mEmptyTv'");
        view = finder.findRequiredView(source, R.id.empty_iv, "field 'mEmptyIv'");
        target.mEmptyIv = (ImageView) finder.castView(view, R.id.empty_iv, "field 'mEmptyIv'");
        view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
        target.mEmptyLl = (LinearLayout) finder.castView(view, R.id.empty_ll, "field 'mEmptyLl'");
        view = finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'");
        target.mErrorTv = (TextView) finder.castView(view, R.id.error_tv, "field 'mErrorTv'");
        view = finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
        target.mLoadingLl = (LinearLayout) finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
        // The frame that holds the list area; it is the last field bound.
        view = finder.findRequiredView(source, R.id.fragment_list_fl, "field 'mFragmentListFl'");
        target.mFragmentListFl = (FrameLayout) finder.castView(view, R.id.fragment_list_fl, "field 'mFragmentListFl'");
    }

    /**
     * Clears every field that bind set, so the target no longer holds references to the view
     * hierarchy.
     */
    @Override
    public void unbind(T target) {
        // These are the same sixteen fields as in bind; a field added there must also be cleared
        // here.
        target.mBackIv = null;
        target.mToolbarTitle = null;
        target.mToolbarLeftIcon = null;
        target.mToolbarRightIcon = null;
        target.mToolbarRightIcon1 = null;
        target.mToolbarRightIcon2 = null;
        target.mToolbarRightText = null;
        target.mToolbarRl = null;
        target.mCouponList = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyTv = null;
        target.mEmptyIv = null;
        target.mEmptyLl = null;
        target.mErrorTv = null;
        target.mLoadingLl = null;
        target.mFragmentListFl = null;
    }
}
