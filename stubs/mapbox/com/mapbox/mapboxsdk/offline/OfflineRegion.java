// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.offline;

public class OfflineRegion {
    public static final int STATE_ACTIVE = 1;

    private final long id;
    private final OfflineRegionDefinition definition;
    private final byte[] metadata;
    private OfflineRegionObserver observer;
    private int downloadState;

    OfflineRegion(long id, OfflineRegionDefinition definition, byte[] metadata) {
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
    }

    // While the region is active, an observer hears at once that the download is complete: with no
    // tiles to fetch, 0 of 0 resources are required and done. Works in either call order.
    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
        reportIfActive();
    }

    public void setDownloadState(int state) {
        downloadState = state;
        reportIfActive();
    }

    private void reportIfActive() {
        if (observer != null && downloadState == STATE_ACTIVE) {
            observer.onStatusChanged(new OfflineRegionStatus(0, 0, true));
        }
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }
}
