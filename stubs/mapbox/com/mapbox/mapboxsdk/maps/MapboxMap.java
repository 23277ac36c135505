// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {
    private static final double TILE_SIZE_DP = 512.0;
    private static final double MAX_MERCATOR_LATITUDE = 85.051128779806604;

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0.0);
    private double minZoom = 0.0;
    private double maxZoom = 25.5;
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        cameraPosition = new CameraPosition(position.target, clampZoom(position.zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(double zoom) {
        minZoom = zoom;
        setCameraPosition(cameraPosition);
    }

    public void setMaxZoomPreference(double zoom) {
        maxZoom = zoom;
        setCameraPosition(cameraPosition);
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = builder.build();
        if (callback != null) {
            callback.onStyleLoaded(style);
        }
        List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
        awaitingStyle.clear();
        for (Style.OnStyleLoaded waiter : waiting) {
            waiter.onStyleLoaded(style);
        }
    }

    // Null until setStyle has run.
    public Style getStyle() {
        return style;
    }

    // Calls back now if a style is loaded, otherwise once setStyle loads one.
    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) {
            callback.onStyleLoaded(style);
        } else {
            awaitingStyle.add(callback);
        }
    }

    // Applied at once: there is no animation to run.
    public void easeCamera(CameraUpdate update, int durationMs) {
        setCameraPosition(update.getCameraPosition(this));
    }

    // Target is the bounds' center; zoom is the largest that fits the bounds inside the padded view
    // (512 dp tiles, Web Mercator). With no laid-out view the zoom is left as it is.
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double zoom = cameraPosition.zoom;
        float density = mapView.getResources().getDisplayMetrics().density;
        double width = (mapView.getWidth() - padding[0] - padding[2]) / density;
        double height = (mapView.getHeight() - padding[1] - padding[3]) / density;
        if (width > 0 && height > 0) {
            double lngFraction = (bounds.getLonEast() - bounds.getLonWest()) / 360.0;
            double latFraction = Math.abs(mercatorY(bounds.getLatSouth()) - mercatorY(bounds.getLatNorth()));
            double zoomX = lngFraction > 0 ? log2(width / (TILE_SIZE_DP * lngFraction)) : Double.POSITIVE_INFINITY;
            double zoomY = latFraction > 0 ? log2(height / (TILE_SIZE_DP * latFraction)) : Double.POSITIVE_INFINITY;
            double fit = Math.min(zoomX, zoomY);
            zoom = Double.isInfinite(fit) ? maxZoom : fit;
        }
        return new CameraPosition(bounds.getCenter(), clampZoom(zoom));
    }

    private double clampZoom(double zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_MERCATOR_LATITUDE, Math.min(MAX_MERCATOR_LATITUDE, latitude));
        double phi = Math.toRadians(lat);
        return (1.0 - Math.log(Math.tan(Math.PI / 4.0 + phi / 2.0)) / Math.PI) / 2.0;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
