/*
 * Connects the view fields of StoreXianshiActivity to the views of its layout and routes clicks on
 * four of those views to the activity. bind runs once per layout. For each resource id it finds
 * the view through finder, casts it to the field's declared type and stores it on the target. Four
 * of these views also get a click listener that calls target.onViewClicked. unbind sets every
 * field that bind assigned back to null. The target's fields are written directly, so they must be
 * non-private and match the widget types cast here.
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
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.view.custom.DrawableCenterTextView;

public class StoreXianshiActivity$$ViewBinder<T extends StoreXianshiActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Finds the views in source through finder and assigns them one by one. Each lookup uses
     * findRequiredView, which throws if the id is absent, with a message built from the
     * description string that names the field. A layout missing any of these twenty ids therefore
     * fails the whole bind, and the error names the first field that could not be found.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local view is reused for every lookup. Each pair of statements first finds a
        // view and then casts it. The cast fails with a message naming the field if the layout
        // declares a different widget class.
        View view;
        view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
        target.mBackIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'mBackIv'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
        target.mToolbarLeftIcon = (ImageView) finder.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
        target.mToolbarRightIcon = (ImageView) finder.castView(view, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
        target.mToolbarRightIcon1 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_1, "field 'mToolbarRightIcon1'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
        target.mToolbarRightIcon2 = (ImageView) finder.castView(view, R.id.toolbar_right_icon_2, "field 'mToolbarRightIcon2'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'");
        target.mToolbarRightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'");
        target.mToolbarRl = (RelativeLayout) finder.castView(view, R.id.toolbar_rl, "field 'mToolbarRl'");
        // For the four clickable views, the description also names onViewClicked, so a missing
        // view reports that the click binding failed as well as the field.
        view = (View) finder.findRequiredView(source, R.id.default_sort_tv, "field 'mDefaultSortTv' and method 'onViewClicked'");
        target.mDefaultSortTv = (TextView) finder.castView(view, R.id.default_sort_tv, "field 'mDefaultSortTv'");
        // The listener is attached to the view just found and is a ButterKnife debouncing
        // listener, so quick repeat clicks are collapsed before delegation. All four listeners
        // call the same onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv' and method 'onViewClicked'");
        // money_tv, maidou_tv and shaixuan_tv are cast to DrawableCenterTextView. The layout must
        // declare them as that class, because a plain TextView would fail the cast.
        target.mMoneyTv = (DrawableCenterTextView) finder.castView(view, R.id.money_tv, "field 'mMoneyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.maidou_tv, "field 'mMaidouTv' and method 'onViewClicked'");
        target.mMaidouTv = (DrawableCenterTextView) finder.castView(view, R.id.maidou_tv, "field 'mMaidouTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.shaixuan_tv, "field 'mShaixuanTv' and method 'onViewClicked'");
        target.mShaixuanTv = (DrawableCenterTextView) finder.castView(view, R.id.shaixuan_tv, "field 'mShaixuanTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are only assigned to fields. No click listener is attached to any
        // of them in this method.
        view = (View) finder.findRequiredView(source, R.id.coupon_list, "field 'mCouponList'");
        target.mCouponList = (RecyclerView) finder.castView(view, R.id.coupon_list, "field 'mCouponList'");
        view = (View) finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
        target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.empty_tv, "field 'mEmptyTv'");
        target.mEmptyTv = (TextView) finder.castView(view, R.id.empty_tv, "field 'mEmptyTv'");
        view = (View) finder.findRequiredView(source, R.id.empty_iv, "field 'mEmptyIv'");
        target.mEmptyIv = (ImageView) finder.castView(view, R.id.empty_iv, "field 'mEmptyIv'");
        view = (View) finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
        target.mEmptyLl = (LinearLayout) finder.castView(view, R.id.empty_ll, "field 'mEmptyLl'");
        view = (View) finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'");
        target.mErrorTv = (TextView) finder.castView(view, R.id.error_tv, "field 'mErrorTv'");
        view = (View) finder.findRequiredView(source, R.id.loading_ll, "field 'mLoadingLl'");
        target.mLoadingLl = (LinearLayout) finder.castView(view, R.id.loading_ll, "field 'mLoadingLl'");
        view = (View) finder.findRequiredView(source, R.id.fragment_list_fl, "field 'mFragmentListFl'");
        target.mFragmentListFl = (FrameLayout) finder.castView(view, R.id.fragment_list_fl, "field 'mFragmentListFl'");
    }

    /**
     * Clears only the fields. The click listeners set in bind stay on their views and keep their
     * reference to target until those views are released.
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
        target.mDefaultSortTv = null;
        target.mMoneyTv = null;
        target.mMaidouTv = null;
        target.mShaixuanTv = null;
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
