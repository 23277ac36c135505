// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int paddingLeft, int paddingTop,
                                               int paddingRight, int paddingBottom) {
        return new CameraBoundsUpdate(bounds, new int[] {paddingLeft, paddingTop, paddingRight, paddingBottom});
    }

    private static final class CameraBoundsUpdate implements CameraUpdate {
        private final LatLngBounds bounds;
        private final int[] padding;

        CameraBoundsUpdate(LatLngBounds bounds, int[] padding) {
            this.bounds = bounds;
            this.padding = padding;
        }

        @Override
        public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
            return mapboxMap.getCameraForLatLngBounds(bounds, padding);
        }
    }
}
