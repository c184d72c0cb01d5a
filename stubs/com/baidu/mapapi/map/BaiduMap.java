// Stand-in for the Baidu map SDK: only what this project calls.
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map that a MapView shows: centre, zoom, markers and info window, projected linearly onto
 * the view, and the listeners that hear what the user does to it.
 */
public class BaiduMap {
    /**
     * How near a tap must be to a marker's point, in pixels, to count as a tap on the marker.
     */
    private static final float MARKER_TOUCH_RADIUS = 30;

    private final MapView view;
    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = 15;
    private boolean loaded = false;
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow = null;

    private OnMapLoadedCallback onMapLoadedCallback = null;
    private OnMapClickListener onMapClickListener = null;
    private OnMarkerClickListener onMarkerClickListener = null;
    private OnMapStatusChangeListener onMapStatusChangeListener = null;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.position, options.title);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * Removes every marker and the info window.
     */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.invalidate();
    }

    /**
     * The info window on the map, or null when none is shown.
     */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public MapStatus getMapStatus() {
        LatLngBounds bound = new LatLngBounds(fromScreen(view.getWidth(), 0), fromScreen(0, view.getHeight()));
        return new MapStatus(center, zoom, bound);
    }

    /**
     * The area that the map may be moved over: the whole earth, as no limit is set.
     */
    public LatLngBounds getMapStatusLimit() {
        return new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));
    }

    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, zoom));
    }

    LatLng fromScreen(float x, float y) {
        double scale = degreesPerPixel();
        return new LatLng(center.latitude - (y - view.getHeight() / 2f) * scale,
                center.longitude + (x - view.getWidth() / 2f) * scale);
    }

    PointF toScreen(LatLng point) {
        double scale = degreesPerPixel();
        return new PointF((float) (view.getWidth() / 2f + (point.longitude - center.longitude) / scale),
                (float) (view.getHeight() / 2f - (point.latitude - center.latitude) / scale));
    }

    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (onMapLoadedCallback != null) {
                onMapLoadedCallback.onMapLoaded();
            }
        }
    }

    /**
     * A tap near a marker's point is a click on that marker, any other a click on the map.
     */
    void onTap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            PointF point = toScreen(markers.get(i).getPosition());
            if (Math.hypot(point.x - x, point.y - y) <= MARKER_TOUCH_RADIUS) {
                if (onMarkerClickListener != null) {
                    onMarkerClickListener.onMarkerClick(markers.get(i));
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    void onDragStart() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(getMapStatus());
        }
    }

    /**
     * The map follows the finger: the centre moves against the drag.
     */
    void onDrag(float dx, float dy) {
        double scale = degreesPerPixel();
        center = new LatLng(center.latitude + dy * scale, center.longitude - dx * scale);
        view.invalidate();
    }

    void onDragEnd() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeFinish(getMapStatus());
        }
    }
}
