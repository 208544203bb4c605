// Stand-in for the AMap Android SDK (location): location request settings.
package com.amap.api.location;

/**
 * Keeps location mode, interval and one-shot flag as set.
 */
public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000L;
    boolean onceLocation;

    public void setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }
}
