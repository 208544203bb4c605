/*
 * Shows one location on an AMap map from values passed in the launching intent. initView reads the
 * address into a label and wires a navigation button. onResume reads latitude and longitude, then
 * places a marker and zooms to it. The activity forwards its create, resume, pause, save and
 * destroy callbacks to the MapView, which the map needs to render and free its resources.
 */
package com.welmelin.maixiaojian.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.welmelin.maixiaojian.R;
import com.welmelin.maixiaojian.mode.base.BaseActivity;
import com.welmelin.maixiaojian.mode.util.mxj_util.NaviDialogUtil;
import com.welmelin.maixiaojian.mode.util.mxj_util.UIUtils;

public class MapDetailsActivity extends BaseActivity {

    private MapView mMapView;
    private Intent mIntent;
    private AMap mMap;
    /**
     * Stays null until onResume finds valid coordinates, so the navigation dialog receives null
     * when the coordinates are absent.
     */
    private LatLng mLatLng;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mIntent = getIntent();
        final String address = mIntent.getStringExtra("LatLngLocation_address");
        mMapView = (MapView) findViewById(R.id.map);
        // MapView.onCreate has to run before getMap so the map object exists for the settings and
        // markers below.
        mMapView.onCreate(mBundle);
        mMap = mMapView.getMap();
        mMap.getUiSettings().setZoomControlsEnabled(false);
        TextView mText2 = (TextView) findViewById(R.id.text2);
        setToolBarTitle("当前位置");
        if (!TextUtils.isEmpty(address))
            mText2.setText(address);
        // The lambda reads mLatLng when it is clicked, not when it is created, so it sees the
        // point set later in onResume.
        findViewById(R.id.map_navi_iv).setOnClickListener(v -> NaviDialogUtil.show(mContext, mLatLng, address));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mMap != null) {
            // -1 is the default meaning "not passed"; if either extra is missing, for example the
            // latitude, it reads -1 and the toast shows instead, and a real coordinate of exactly
            // -1 takes the same path.
            double longLitude = mIntent.getDoubleExtra("LatLngLocation_longitude", -1);
            double latitude = mIntent.getDoubleExtra("LatLngLocation_latitude", -1);
            if (longLitude != -1 && latitude != -1) {
                mLatLng = new LatLng(latitude, longLitude);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(mLatLng);
                markerOption.icon(
                        BitmapDescriptorFactory.fromBitmap(UIUtils.getBitmap(R.drawable.gps_location)));
                // onResume runs on every return to the screen, so each resume adds another marker
                // at the same point.
                mMap.addMarker(markerOption);
                // 15.5 is the fixed zoom level the camera animates to, centred on the marker.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15.5f));
            } else {
                showShortToast("定位失败");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_details;
    }

    @Override
    protected void setListener() {

    }
}
