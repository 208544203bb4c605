/*
 * Connects the map coupon screen's layout views to fields on its activity. bind looks up each view
 * by resource id in source and casts it into the matching field of target, and unbind sets those
 * same eleven fields back to null. bind must run before the fields are used, and after unbind they
 * are empty again.
 */
package com.welmelin.maixiaojian.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.welmelin.maixiaojian.R;

/**
 * The type bound lets one binder fill the fields of MapFaQuanActivity or any subclass of it, since
 * every field is reached through T.
 */
public class MapFaQuanActivity$$ViewBinder<T extends MapFaQuanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: Butter Knife's findRequiredView fails when the id is absent, and the
   * quoted field name goes into that error. castView then checks the view's type. Fields are
   * assigned in order, so a failure partway leaves the earlier fields set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBackIv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'"), R.id.back_iv, "field 'mBackIv'");
    target.mToolbarTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'"), R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarLeftIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'"), R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'");
    target.mToolbarRightIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.toolbar_right_icon, "field 'mToolbarRightIcon'"), R.id.toolbar_right_icon, "field 'mToolbarRightIcon'");
    target.mToolbarRightText = (TextView) finder.castView(finder.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText'"), R.id.toolbar_right_text, "field 'mToolbarRightText'");
    target.mSurplusCouponCountTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.surplus_coupon_count_tv, "field 'mSurplusCouponCountTv'"), R.id.surplus_coupon_count_tv, "field 'mSurplusCouponCountTv'");
    target.mToolbarRl = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.toolbar_rl, "field 'mToolbarRl'"), R.id.toolbar_rl, "field 'mToolbarRl'");
    // The layout element with the mapView id must be an AMap MapView; a different view type fails
    // at the cast.
    target.mMapView = (MapView) finder.castView(finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
    target.mMapSearchEt = (EditText) finder.castView(finder.findRequiredView(source, R.id.map_search_et, "field 'mMapSearchEt'"), R.id.map_search_et, "field 'mMapSearchEt'");
    target.mMeLocationActionButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.me_location_action_button, "field 'mMeLocationActionButton'"), R.id.me_location_action_button, "field 'mMeLocationActionButton'");
    target.mSearchRecordRecyclerview = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.search_record_recycler_view, "field 'mSearchRecordRecyclerview'"), R.id.search_record_recycler_view, "field 'mSearchRecordRecyclerview'");
  }

  /**
   * This clears exactly the fields that bind set, so the target no longer holds references to the
   * views; any later use of them sees null.
   */
  @Override public void unbind(T target) {
    target.mBackIv = null;
    target.mToolbarTitle = null;
    target.mToolbarLeftIcon = null;
    target.mToolbarRightIcon = null;
    target.mToolbarRightText = null;
    target.mSurplusCouponCountTv = null;
    target.mToolbarRl = null;
    target.mMapView = null;
    target.mMapSearchEt = null;
    target.mMeLocationActionButton = null;
    target.mSearchRecordRecyclerview = null;
  }
}
