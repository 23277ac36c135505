// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {
    private final long id;
    private final String[] textFont;
    private final Float textSize;
    private final String textField;
    private final LatLng latLng;
    private final String iconImage;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        textFont = options.getTextFont();
        textSize = options.getTextSize();
        textField = options.getTextField();
        latLng = options.getLatLng();
        iconImage = options.getIconImage();
    }

    public long getId() {
        return id;
    }

    public String[] getTextFont() {
        return textFont;
    }

    public Float getTextSize() {
        return textSize;
    }

    public String getTextField() {
        return textField;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconImage() {
        return iconImage;
    }
}
