// Stand-in for the AMap Android SDK (maps): a camera change for AMap.moveCamera/animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target; // null keeps the target
    private final float zoom;    // NaN keeps the zoom

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition p) {
        float z = Float.isNaN(zoom) ? p.zoom : Math.max(3f, Math.min(20f, zoom));
        return new CameraPosition(target != null ? target : p.target, z);
    }
}
