/*
 * Runs AMap POI searches, either by keyword in a city or within 1000 m of a point, and all of them
 * report back to this object's onPoiSearched. That handler passes the first-page results to
 * whichever of three optional listeners are set: the first POI's coordinates, the full POI list
 * and the raw result. The listeners are instance fields, so every search started on the same
 * instance reports to the same listeners. They must be set before the asynchronous result arrives.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

public class CouponNaviUtil implements PoiSearch.OnPoiSearchListener {

    /**
     * Same query as searchPoint: keyword, empty category, the given city, first page of 10
     * results.
     */
    public void navi(String key, String city, Context context) {
        PoiSearch.Query query = new PoiSearch.Query(key, "", city);
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public void searchPoint(String key, String cityCode, Context context) {
        PoiSearch.Query query = new PoiSearch.Query(key, "", cityCode);
        query.setPageSize(10);
        query.setPageNum(1);
        PoiSearch search = new PoiSearch(context, query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }
    /**
     * Nearby search with an empty keyword around the given point, limited to the city code stored
     * in SpUtil; it uses the app context rather than a caller's.
     */
    public void boundSearch(Double lat, Double lon) {
        String city = SpUtil.getString("user_location_city_code");
        PoiSearch.Query query = new PoiSearch.Query("", "",city);
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(UIUtils.getContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        // the bound must be set before the search starts
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat,lon),1000));
        poiSearch.searchPOIAsyn();
    }

    private SearchPointListener mSearchPointListener;
    private SearchPointListListener mSearchPointListListener;
    private SearchPointRecordListener mSearchPointRecordListener;



    public void setSearchPointRecordListener(SearchPointRecordListener searchPointRecordListener) {
        mSearchPointRecordListener = searchPointRecordListener;
    }

    public void setSearchPointListener(SearchPointListener searchPointListener) {
        mSearchPointListener = searchPointListener;
    }

    public void setSearchPointListListener(SearchPointListListener searchPointListListener) {
        mSearchPointListListener = searchPointListListener;
    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Failed searches and null results are dropped without notice; no listener hears about
        // them.
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            return;
        }
        ArrayList<PoiItem> pois = poiResult.getPois();
        int index = 0;
        // An empty POI list also notifies no one, not even the list or record listeners.
        if (pois.size() > 0) {
            // Only the first POI's position is converted to a map LatLng.
            LatLonPoint point = pois.get(index).getLatLonPoint();
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            if(mSearchPointListener!=null){
                mSearchPointListener.searchPoint(latLng);
            }
            if(mSearchPointListListener!=null){
                mSearchPointListListener.searchPointList(pois);
            }
            if(mSearchPointRecordListener!=null){
                mSearchPointRecordListener.searchPointRecord(poiResult);
            }
        }
    }

    /**
     * Single-item lookups are left empty, so their results are ignored.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    public interface SearchPointListener{
        void searchPoint(LatLng latLng);
    }
    public interface SearchPointListListener{
        void searchPointList(ArrayList<PoiItem> pois);
    }
    public interface SearchPointRecordListener{
        void searchPointRecord(PoiResult poiResult);
    }
}
