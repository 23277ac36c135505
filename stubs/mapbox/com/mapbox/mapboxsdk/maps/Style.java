// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.maps;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.mapbox.mapboxsdk.style.layers.CannotAddLayerException;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.CannotAddSourceException;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();

    Style() {
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new CannotAddSourceException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    // A source still used by a layer is kept, and false is returned.
    public boolean removeSource(String id) {
        if (!sources.containsKey(id)) {
            return false;
        }
        for (Layer layer : layers) {
            if (id.equals(sourceIdOf(layer))) {
                return false;
            }
        }
        sources.remove(id);
        return true;
    }

    public Layer getLayer(String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : layers.get(index);
    }

    // Bottom to top.
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public boolean removeLayer(String id) {
        int index = indexOfLayer(id);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    // The index is clamped into 0..size, so -1 on an empty style inserts at the bottom.
    public void addLayerAt(Layer layer, int index) {
        checkNewLayer(layer);
        layers.add(Math.max(0, Math.min(layers.size(), index)), layer);
    }

    // Appended on top if there is no layer with id above.
    public void addLayerAbove(Layer layer, String above) {
        checkNewLayer(layer);
        int index = indexOfLayer(above);
        layers.add(index < 0 ? layers.size() : index + 1, layer);
    }

    // Appended on top if there is no layer with id below.
    public void addLayerBelow(Layer layer, String below) {
        checkNewLayer(layer);
        int index = indexOfLayer(below);
        layers.add(index < 0 ? layers.size() : index, layer);
    }

    private void checkNewLayer(Layer layer) {
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new CannotAddLayerException("Layer " + layer.getId() + " already exists");
        }
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static String sourceIdOf(Layer layer) {
        if (layer instanceof FillLayer) {
            return ((FillLayer) layer).getSourceId();
        } else if (layer instanceof LineLayer) {
            return ((LineLayer) layer).getSourceId();
        } else if (layer instanceof SymbolLayer) {
            return ((SymbolLayer) layer).getSourceId();
        }
        return null;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    // The style's look and images would only matter to a renderer, so the builder keeps neither.
    public static class Builder {
        public Builder fromUri(String uri) {
            return this;
        }

        @SafeVarargs
        public final Builder withDrawableImages(Pair<String, Drawable>... values) {
            return this;
        }

        Style build() {
            return new Style();
        }
    }
}
