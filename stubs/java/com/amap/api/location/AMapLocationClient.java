// Stand-in for the AMap Android SDK (location): no AMap location service runs here, so startLocation() hands on
// Android's last known location (GPS, then network, then passive provider) on the main looper, once or every
// interval; with none known it delivers error code 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stopLocation() {
        main.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        Location last = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (last == null) last = lm.getLastKnownLocation(provider);
            }
        } catch (SecurityException ignored) {
        }
        AMapLocation location = last != null ? new AMapLocation(last, 0, "success")
                : new AMapLocation(new Location("lbs"), 12, "no location");
        if (!option.onceLocation) main.postDelayed(locate, option.interval);
        if (listener != null) listener.onLocationChanged(location);
    }
}
