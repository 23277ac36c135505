// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

// Font, size and icon would only matter to a renderer, so only the text and position are kept.
public class SymbolOptions {
    private String textField;
    private LatLng latLng;

    public SymbolOptions withTextFont(String[] textFont) {
        return this;
    }

    public SymbolOptions withTextSize(Float textSize) {
        return this;
    }

    public SymbolOptions withTextField(String textField) {
        this.textField = textField;
        return this;
    }

    String getTextField() {
        return textField;
    }

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    LatLng getLatLng() {
        return latLng;
    }

    public SymbolOptions withIconImage(String iconImage) {
        return this;
    }
}
