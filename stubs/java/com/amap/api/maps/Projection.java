// Stand-in for the AMap Android SDK (maps): screen projection of the current camera.
package com.amap.api.maps;

import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
