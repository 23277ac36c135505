// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SymbolManager {
    private final List<Symbol> annotations = new ArrayList<>();
    private Boolean iconAllowOverlap;
    private Boolean iconIgnorePlacement;
    private Boolean textAllowOverlap;
    private Boolean textIgnorePlacement;
    private Float textPadding;
    private Float symbolSpacing;

    /**
     * Ignores all its arguments, unlike the Mapbox plugin, which adds its own source and layer to
     * the given style.
     */
    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style, String belowLayerId) {
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(options);
        annotations.add(symbol);
        return symbol;
    }

    // The symbols created and not yet deleted, oldest first.
    public List<Symbol> getAnnotations() {
        return Collections.unmodifiableList(new ArrayList<>(annotations));
    }

    public void deleteAll() {
        annotations.clear();
    }

    public void onDestroy() {
        annotations.clear();
    }

    public Boolean getIconAllowOverlap() {
        return iconAllowOverlap;
    }

    /**
     * Setters here only store the value, whereas Mapbox applies it to the symbol layer's layout.
     */
    public void setIconAllowOverlap(Boolean value) {
        iconAllowOverlap = value;
    }

    public Boolean getIconIgnorePlacement() {
        return iconIgnorePlacement;
    }

    public void setIconIgnorePlacement(Boolean value) {
        iconIgnorePlacement = value;
    }

    public Boolean getTextAllowOverlap() {
        return textAllowOverlap;
    }

    public void setTextAllowOverlap(Boolean value) {
        textAllowOverlap = value;
    }

    public Boolean getTextIgnorePlacement() {
        return textIgnorePlacement;
    }

    public void setTextIgnorePlacement(Boolean value) {
        textIgnorePlacement = value;
    }

    public Float getTextPadding() {
        return textPadding;
    }

    public void setTextPadding(Float value) {
        textPadding = value;
    }

    public Float getSymbolSpacing() {
        return symbolSpacing;
    }

    public void setSymbolSpacing(Float value) {
        symbolSpacing = value;
    }
}
