// Stand-in for the AMap Android SDK (location): receives located positions.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
