// Stand-in for the Mapbox Maps SDK for Android (a native map renderer that cannot run here).
// It draws no map tiles; it keeps only the state the app reads back.
package com.mapbox.mapboxsdk.exceptions;

public class InvalidLatLngBoundsException extends RuntimeException {
    public InvalidLatLngBoundsException(int latLngsListSize) {
        super("Cannot create a LatLngBounds from " + latLngsListSize + " items");
    }
}
