// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private MapboxMap mapboxMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Calls back directly, always with this view's one MapboxMap.
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapboxMap == null) {
            mapboxMap = new MapboxMap(this);
        }
        callback.onMapReady(mapboxMap);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}
