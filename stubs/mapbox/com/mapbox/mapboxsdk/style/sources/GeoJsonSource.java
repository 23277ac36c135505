// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.GeoJson;
import com.mapbox.geojson.Geometry;

public class GeoJsonSource extends Source {
    private final GeoJson geoJson;

    public GeoJsonSource(String id) {
        super(id);
        geoJson = null;
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        geoJson = geometry;
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        geoJson = features;
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        geoJson = feature;
    }

    // What the source was built with (a Geometry, Feature or FeatureCollection), or null if empty.
    public GeoJson getGeoJson() {
        return geoJson;
    }
}
