/*
 * Runs a single high-accuracy AMap location fix. On success it stores the coordinates and the
 * address parts in SpUtil, then passes the result to an optional callback. The constructor builds
 * and configures the client. Callers then request a fix with startLocation and end it with stop
 * and destroy.
 */
package com.welmelin.maixiaojian.mode.util.mxj_util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.orhanobut.logger.Logger;

/**
 * 获取定位工具类
 */
public class LocationUtil {

    private AMapLocationClient mlocationClient;

    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption;

    /**
     * The listener and the options are both set here, before any startLocation call can run.
     */
    public LocationUtil(Context mContext, LocationCallback callback) {
        mlocationClient = new AMapLocationClient(mContext);
        mLocationOption = new AMapLocationClientOption();
        //声明定位回调监听器
        mlocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                // Error code 0 means success; other codes are only logged, and the callback is not
                // called for them.
                if (aMapLocation.getErrorCode() == 0) {
                    // Longitude goes under the x keys and latitude under the y keys, each cast to
                    // float, and both pairs of keys get the same values.
                    SpUtil.putFloat("user_loaction_x", (float) aMapLocation.getLongitude());
                    SpUtil.putFloat("user_loaction_y", (float) aMapLocation.getLatitude());
                    SpUtil.putFloat("user_location_frist_x", (float) aMapLocation.getLongitude());
                    SpUtil.putFloat("user_location_frist_y", (float) aMapLocation.getLatitude());
                    SpUtil.putString("user_location_city_code", "" + aMapLocation.getCityCode());
                    SpUtil.putString("user_location_city", aMapLocation.getCity());
                    SpUtil.putString("user_location_province", aMapLocation.getProvince());
                    SpUtil.putString("user_location_district", aMapLocation.getDistrict());
                    SpUtil.putString("user_location_derail", aMapLocation.getAddress());
                    if(callback != null)
                    callback.locatioin(aMapLocation);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Logger.e("错误码==", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ",errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000L);
        // Once-location mode delivers a single fix per startLocation call; a new fix needs another
        // call.
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 执行定位
     */
    public void startLocation() {
        if (mlocationClient != null)
            mlocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (mlocationClient != null)
            mlocationClient.stopLocation();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Releases the client; call it after stop when the owner no longer needs location.
        if (mlocationClient != null)
            mlocationClient.onDestroy();
    }

    public interface LocationCallback {
        void locatioin(AMapLocation location);
    }

}
