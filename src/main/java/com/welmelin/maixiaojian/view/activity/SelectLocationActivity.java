/*
 * Lets the user pick a place from the points of interest around a map position and returns it.
 * initView sets up the AMap map and centres it, with a marker, on a position saved in SpUtil. Each
 * time the camera stops, onCameraChangeFinish moves the marker to the new centre, asks
 * CouponNaviUtil for nearby points and shows the ones that have titles in a list. Tapping a row
 * puts its title and coordinates into a result Intent and finishes. The MapView is kept running by
 * forwarding the activity's lifecycle calls to it.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.CouponNaviUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.SpUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

import java.util.List;

public class SelectLocationActivity extends BaseActivity implements AMap.OnCameraChangeListener {
    /**
     * This key carries the chosen point's title from getTitle, as put in the click handler.
     */
    public static final String POI_ITEM_GET_SNIPPET = "poiItem_getSnippet";
    public static final String POI_ITEM_LON = "poi_item_lon";
    public static final String POI_ITEM_LAT = "poi_item_lat";
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.list_location_recycler_view)
    RecyclerView mListLocationRecyclerView;
    @Bind(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @Bind(R.id.toolbar_right_icon)
    ImageView mToolbarRightIcon;
    @Bind(R.id.map)
    MapView mMapView;
    private AMap mMap;
    private CouponNaviUtil mCouponNaviUtil;
    @Bind(R.id.back_iv)
    ImageView mBackIv;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setToolBarTitle("选择位置");
        // The MapView must receive onCreate before getMap is called. mBundle comes from the base
        // class.
        mMapView.onCreate(mBundle);
        mMap = mMapView.getMap();
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//不显示缩放按钮
        mMap.setOnCameraChangeListener(this);
        // A stored value of -1 in either coordinate counts as no saved position, so the failure
        // toast is shown instead of centring the map.
        float xCoordinate = SpUtil.getFloat("user_loaction_x");
        float yCoordinate = SpUtil.getFloat("user_loaction_y");
        if (xCoordinate != -1 && yCoordinate != -1 && mMap != null) {
            mMap.clear();
            // LatLng takes latitude first, so y is used as latitude and x as longitude.
            LatLng latLng = new LatLng(yCoordinate, xCoordinate);
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 15.5f);
            addMarker(latLng);
            mMap.animateCamera(update);
        } else {
            showShortToast("定位失败");
        }

        mListLocationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCouponNaviUtil = new CouponNaviUtil();
    }

    /**
     * Draws the gps_location drawable at latLng. Both callers clear the map first, so only one
     * marker is on the map at a time.
     */
    private void addMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(UIUtils.getBitmap(R.drawable.gps_location)));
        mMap.addMarker(markerOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The MapView needs the activity's destroy, resume and pause calls to manage its own map
        // state, so these overrides must keep calling through to it.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs after each pan or zoom ends, and the camera target is the new map centre.
        final LatLng latLng = cameraPosition.target;
        if (mMap != null) {
            mMap.clear();
            addMarker(latLng);
        }
        mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        // Starts a nearby-point search around the centre. Its results arrive through the listener
        // set on the next line.
        mCouponNaviUtil.boundSearch(latLng.latitude, latLng.longitude);
        mCouponNaviUtil.setSearchPointListListener(pointInfo -> {
            if (pointInfo != null && pointInfo.size() > 0) {
                // Removes points with an empty title in place, and i-- stops the loop from
                // skipping the element that slides into the freed slot. With titles ["A", "",
                // "B"], index 1 is removed at i=1, i drops to 0, and the next pass checks "B" at
                // index 1.
                for (int i = 0; i < pointInfo.size(); i++) {
                    PoiItem poiItem = pointInfo.get(i);
                    if (TextUtils.isEmpty(poiItem.getTitle())) {
                        pointInfo.remove(i);
                        i--;
                    }
                }
                // Each result set gets a new adapter, so the rows always match the latest map
                // centre.
                LocationBaseQuickAdapter adapter = new LocationBaseQuickAdapter(R.layout.simple_list_item, pointInfo);
                mListLocationRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    Object item = adapter.getData().get(position);
                    PoiItem poiItem = ((PoiItem) item);
                    Intent intent = new Intent();
                    String snippet = poiItem.getTitle();
                    intent.putExtra(POI_ITEM_GET_SNIPPET, snippet);
                    // Longitude and latitude are read from the point's LatLonPoint and sent as
                    // separate extras.
                    intent.putExtra(POI_ITEM_LON, poiItem.getLatLonPoint().getLongitude());
                    intent.putExtra(POI_ITEM_LAT, poiItem.getLatLonPoint().getLatitude());
                    SelectLocationActivity.this.setResult(RESULT_OK, intent);
                    SelectLocationActivity.this.finish();

                });
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_location;
    }

    /**
     * Fills each simple_list_item row with the point's title in text2 and its snippet in text1.
     */
    static class LocationBaseQuickAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

        LocationBaseQuickAdapter(int layoutResId, @Nullable List<PoiItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            helper.setText(R.id.text2, item.getTitle());
            helper.setText(R.id.text1, item.getSnippet());
        }

    }

}
