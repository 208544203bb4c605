// Stand-in for the AMap Android SDK (maps): a latitude/longitude box.
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng p) {
        if (p.latitude < southwest.latitude || p.latitude > northeast.latitude) return false;
        double w = southwest.longitude, e = northeast.longitude;
        return w <= e ? p.longitude >= w && p.longitude <= e : p.longitude >= w || p.longitude <= e;
    }
}
