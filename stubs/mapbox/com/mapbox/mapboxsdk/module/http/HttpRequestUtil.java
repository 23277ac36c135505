// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.module.http;

public final class HttpRequestUtil {
    private HttpRequestUtil() {
    }

    public static void setLogEnabled(boolean enabled) {
        // Nothing here makes HTTP requests, so there is nothing to log.
    }
}
