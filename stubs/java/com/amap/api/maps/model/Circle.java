// Stand-in for the AMap Android SDK (maps): a circle on an AMap.
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> map;

    public Circle(List<Circle> map, CircleOptions options) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
