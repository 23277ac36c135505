// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private Mapbox() {
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox();
        }
        return instance;
    }
}
