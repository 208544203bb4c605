// Stand-in for the AMap Android SDK (maps) AMap: no renderer runs here, so the map keeps what is put on it and
// tracks its camera. A user's touch can't reach a map that draws nothing, so tests/hosts use clickMarker(Marker)
// and clickMap(LatLng) to deliver taps to the listeners the app set.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds markers and circles in thread-safe lists, a volatile camera and the listeners the app
 * sets, and draws nothing. Camera updates that change zoom or target apply at once and are
 * reported afterwards on the main looper. getProjection derives the visible region from that
 * camera and the view size.
 */
public class AMap {
    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private boolean cameraChangePosted;
    private int centerX = -1, centerY = -1;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    /**
     * Returns a copy of every added marker whether or not it lies in the visible region; the AMap
     * SDK returns only the markers on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        circles.clear();
    }

    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /**
     * Jumps at once, as moveCamera does, while the AMap SDK animates the camera over time.
     */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    // The camera moves at once; the listener hears of it (once per burst of changes) on the main looper.
    private void changeCamera(CameraUpdate update) {
        CameraPosition old = camera, p = update.applyTo(old);
        if (p.zoom == old.zoom && p.target.latitude == old.target.latitude && p.target.longitude == old.target.longitude) {
            return;
        }
        camera = p;
        synchronized (this) {
            if (cameraChangePosted) return;
            cameraChangePosted = true;
        }
        main.post(() -> {
            synchronized (this) {
                cameraChangePosted = false;
            }
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(camera);
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        });
    }

    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    // Region shown around the camera target on 256-px tiles (mercator), sized by the view (or the display).
    public Projection getProjection() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int w = view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
        int cx = centerX >= 0 ? centerX : w / 2, cy = centerY >= 0 ? centerY : h / 2;
        CameraPosition p = camera;
        double dLon = 360 / (256 * Math.pow(2, p.zoom));
        double dLat = dLon * Math.cos(Math.toRadians(p.target.latitude));
        LatLng farLeft = new LatLng(p.target.latitude + cy * dLat, p.target.longitude - cx * dLon);
        LatLng nearRight = new LatLng(p.target.latitude - (h - cy) * dLat, p.target.longitude + (w - cx) * dLon);
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearRight.latitude, farLeft.longitude),
                new LatLng(farLeft.latitude, nearRight.longitude));
        return new Projection(new VisibleRegion(farLeft, nearRight, bounds));
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) locationSource.deactivate();
        locationSource = source;
        if (source != null && myLocationEnabled) source.activate(location -> { });
    }

    // No location layer is drawn here: locations given to the activated listener are not shown.
    public void setMyLocationEnabled(boolean enabled) {
        boolean was = myLocationEnabled;
        myLocationEnabled = enabled;
        if (locationSource != null && enabled != was) {
            if (enabled) locationSource.activate(location -> { });
            else locationSource.deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
