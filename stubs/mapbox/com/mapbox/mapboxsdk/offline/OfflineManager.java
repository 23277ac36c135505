// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;

public class OfflineManager {
    private static OfflineManager instance;
    private long nextRegionId;

    private OfflineManager() {
    }

    public static synchronized OfflineManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineManager();
        }
        return instance;
    }

    // The region is created at once and handed to onCreate on the calling thread.
    public void createOfflineRegion(OfflineRegionDefinition definition, byte[] metadata,
                                    CreateOfflineRegionCallback callback) {
        OfflineRegion region;
        synchronized (this) {
            region = new OfflineRegion(nextRegionId++, definition, metadata);
        }
        callback.onCreate(region);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }
}
