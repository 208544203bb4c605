// Stand-in for the AMap Android SDK (maps): checked error of map calls.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
