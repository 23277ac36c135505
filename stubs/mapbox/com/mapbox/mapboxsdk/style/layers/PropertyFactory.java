// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.style.layers;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<Integer> fillColor(int color) {
        return new PropertyValue<>();
    }

    public static PropertyValue<Integer> lineColor(int color) {
        return new PropertyValue<>();
    }

    public static PropertyValue<Float> lineWidth(Float width) {
        return new PropertyValue<>();
    }
}
