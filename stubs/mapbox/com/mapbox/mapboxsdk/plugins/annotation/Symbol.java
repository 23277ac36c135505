// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    private final String textField;
    private final LatLng latLng;

    Symbol(SymbolOptions options) {
        textField = options.getTextField();
        latLng = options.getLatLng();
    }

    public String getTextField() {
        return textField;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
