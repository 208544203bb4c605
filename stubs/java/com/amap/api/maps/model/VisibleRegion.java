// Stand-in for the AMap Android SDK (maps): the part of the map on screen.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLng farLeft;
    public final LatLng nearRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng farLeft, LatLng nearRight, LatLngBounds latLngBounds) {
        this.farLeft = farLeft;
        this.nearRight = nearRight;
        this.latLngBounds = latLngBounds;
    }
}
