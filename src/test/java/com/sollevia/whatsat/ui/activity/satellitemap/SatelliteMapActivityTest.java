/*
 * Opens the phone satellite map screen on custom map polygons and checks what the map fragment
 * draws. The checks cover the labels held by its symbol manager, the style's layer order, the
 * GeoJSON rings, the camera target, and three outer rings read from res/raw/circles and shifted by
 * the orbit slot. open replaces TestData's polygons, writes them into the app and starts the
 * activity with satellite, beam, slot and name extras, and waitWithClock advances the main
 * looper's clock while polling. A Robolectric shadow of FirebaseAnalytics records uplink/downlink
 * taps into a static list that the first test reads.
 */
package com.sollevia.whatsat.ui.activity.satellitemap;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.db.MapPolygon;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapFragment;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = SatelliteMapActivityTest.AnalyticsEvents.class)
public class SatelliteMapActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SatelliteMapActivity screen;
    /**
     * The fragment in R.id.map_frame, found once by open; the beam switch later in the test is
     * checked through this same instance.
     */
    private SatelliteMapFragment map;

    /** Beam 10 has two downlink and two uplink polygons; beam 11 (360) only downlink ones, one with null
     * coordinates, one with an empty list, one with entries that are not pairs; beam 12 has unreadable coordinates. */
    private void open(long satelliteId, String name, long beamId, double slot) throws Exception {
        TestData data = new TestData();
        // Labels show each polygon's third argument rounded up: 50.2 gives 51, 44.0 gives 44, 3.0
        // gives 3, and -1.5 gives -1, since rounding up moves negatives toward zero.
        data.mapPolygons = asList(new MapPolygon(1, 10L, 50.2, "[[46.0,4.0],[48.0,8.0],[47.0,12.0]]", 0L),
                new MapPolygon(2, 10L, 44.0, "[[40.0,0.0],[50.0,10.0],[45.0,20.0]]", 0L),
                new MapPolygon(3, 10L, 3.0, "[[42.0,1.0],[52.0,15.0]]", 1L),
                new MapPolygon(4, 10L, -1.5, "[[41.0,2.0],[51.0,14.0]]", 1L),
                new MapPolygon(5, 11L, 40.0, null, 0L), new MapPolygon(10, 11L, 41.0, "[]", 0L),
                new MapPolygon(6, 11L, 45.0, "[[30.0,31.0],[99.0],[48.0,2.0,7.0],[35.0,20.0]]", 0L),
                new MapPolygon(7, 11L, 38.0, "[[20.0,10.0],[25.0,15.0]]", 0L),
                new MapPolygon(8, 12L, 52.0, "not coordinates", 0L),
                new MapPolygon(9, 12L, 50.0, "[[10.0,10.0],[12.0,12.0]]", 0L));
        data.writeToApp();
        // The screen reads these four extras under these literal keys.
        Intent intent = new Intent(app, SatelliteMapActivityPhone.class)
                .putExtra("SELECTED_SATELLITE_ID", satelliteId).putExtra("SELECTED_BEAM_ID", beamId)
                .putExtra("SELECTED_SATELLITE_ORBIT_SLOT", slot).putExtra("SELECTED_SATELLITE_NAME", name);
        screen = Robolectric.buildActivity(SatelliteMapActivityPhone.class, intent).setup().get();
        map = (SatelliteMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map_frame);
    }

    private void waitWithClock(String what, BooleanSupplier condition) {
        AppHost.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private Style style() {
        return map.getMapboxMap().getStyle();
    }

    /**
     * Formats each symbol as text@latitude,longitude in the symbol manager's order, so list
     * comparisons also check the drawing order.
     */
    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (Symbol symbol : map.getSymbolManager$whatsat().getAnnotations()) {
            labels.add(symbol.getTextField() + "@" + symbol.getLatLng().getLatitude() + "," + symbol.getLatLng().getLongitude());
        }
        return labels;
    }

    private List<String> layers() {
        List<String> ids = new ArrayList<>();
        for (Layer layer : style().getLayers()) {
            ids.add(layer.getId());
        }
        return ids;
    }

    /**
     * Casts the source's GeoJSON to a Polygon and returns its outer ring, the first coordinate
     * list.
     */
    private List<Point> ring(String sourceId) {
        return ((Polygon) ((GeoJsonSource) style().getSource(sourceId)).getGeoJson()).coordinates().get(0);
    }

    @Test
    public void drawsTheBeamOverTheRingsAndSwitchesLinksAndBeams() throws Exception {
        open(1, "Sat B", 10, 19.2);
        TextView link = screen.findViewById(R.id.tv_uplink_downlink_switch);
        // Two labels mean both of beam 10's downlink polygons are drawn and none of its uplink
        // ones.
        waitWithClock("the downlink polygons", () -> labels().size() == 2);
        assertEquals("Europe Beam", ((TextView) screen.findViewById(R.id.toolbar_selector_title)).getText().toString());
        // Three outer ring layers come first, then a fill and a line layer per polygon, with the
        // two placeholder layers last.
        assertEquals(asList("outer-layer-id-0", "outer-layer-id-1", "outer-layer-id-2", "layer-id-0", "line-layer-0",
                "layer-id-1", "line-layer-1", "PLACEHOLDER_LAYER", "TOP_PLACEHOLDER_LAYER"), layers());
        // Lowest power first, labels rounded up on each polygon's first point.
        assertEquals(asList("44@40.0,0.0", "51@46.0,4.0"), labels());
        // Coordinate pairs are latitude then longitude, while GeoJSON points take longitude first,
        // so [40.0,0.0] becomes fromLngLat(0.0, 40.0); source 0 holds the lower-powered polygon
        // (44) and source 1 the 50.2 one.
        assertEquals(Point.fromLngLat(0.0, 40.0), ring("source-id-0").get(0));
        assertEquals(Point.fromLngLat(4.0, 46.0), ring("source-id-1").get(0));
        // The target matches the middle of the drawn points' ranges: latitudes 40 to 50 give 45,
        // longitudes 0 to 20 give 10.
        assertEquals(new LatLng(45.0, 10.0), map.getMapboxMap().getCameraPosition().target);
        assertCircles(19.2);
        assertTrue(link.isEnabled());
        assertEquals("Show uplink", link.getText().toString());
        waitWithClock("the progress to go", () -> screen.findViewById(R.id.progressLayout).getVisibility() == View.GONE);

        // The switch redraws with uplink polygons and swaps its text. Uplink latitudes 41 to 52
        // and longitudes 1 to 15 put the camera at 46.5, 8.0.
        link.performClick();
        waitWithClock("the uplink polygons", () -> labels().contains("3@42.0,1.0"));
        assertEquals(asList("-1@41.0,2.0", "3@42.0,1.0"), labels());
        assertEquals(new LatLng(46.5, 8.0), map.getMapboxMap().getCameraPosition().target);
        assertEquals("Show downlink", link.getText().toString());
        // The shadow keeps only tap_uplink_downlink events, so this one entry also shows the
        // viewed type was reported as Uplink.
        assertEquals(asList("tap_uplink_downlink Sat B / Europe Beam / Uplink"), AnalyticsEvents.logged);

        // The selector lists the beams by name. Wide Beam is 360 with only downlink polygons: the two
        // without any pair add no entry, the one with odd entries keeps its two pairs.
        screen.findViewById(R.id.toolbar_selector).performClick();
        // Clicking item 1 through performItemClick selects Wide Beam as a user tap would.
        ListView beams = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, beams.getAdapter().getCount());
        assertEquals("Wide Beam", beams.getAdapter().getItem(1));
        beams.performItemClick(beams.getAdapter().getView(1, null, beams), 1, 1);
        // The wait also ends as soon as a dialog appears, so a parsing error fails at the
        // assertNull below instead of waiting out the full timeout.
        waitWithClock("the Wide Beam polygons", () -> labels().contains("45@30.0,31.0") || AppHost.dialog() != null);
        assertNull(AppHost.dialog());
        // Polygon 7 (38) comes before polygon 6 (45), lowest power first.
        assertEquals(asList("38@20.0,10.0", "45@30.0,31.0"), labels());
        // Polygon 6's two kept pairs become longitude-first points in the second source, and no
        // third source exists for the polygons that added nothing.
        assertEquals(asList(Point.fromLngLat(31.0, 30.0), Point.fromLngLat(20.0, 35.0)), ring("source-id-1"));
        assertNull(style().getSource("source-id-2"));
        // The kept points span latitudes 20 to 35 and longitudes 10 to 31, giving the target 27.5,
        // 20.5.
        assertEquals(new LatLng(27.5, 20.5), map.getMapboxMap().getCameraPosition().target);
        // For this beam the ring longitudes are shifted by 19.2 + 360, that is 379.2.
        assertCircles(19.2 + 360);
        // Wide Beam has no uplink polygons, so the switch is disabled but still visible.
        assertFalse(link.isEnabled());
        assertEquals(View.VISIBLE, link.getVisibility());
    }

    @Test
    public void unreadableCoordinatesAfterTheRingsShowAnErrorAndEndTheProgress() throws Exception {
        // Beam 12's first polygon cannot be parsed: an error dialog appears, the progress ends,
        // and no label is drawn even for the readable polygon 9, while the rings for slot -5.5 are
        // already in place.
        open(2, "Sat A", 12, -5.5);
        waitWithClock("the error", () -> AppHost.dialog() != null);
        waitWithClock("the progress to go", () -> screen.findViewById(R.id.progressLayout).getVisibility() == View.GONE);
        assertTrue(labels().isEmpty());
        assertCircles(-5.5);
    }

    /** The three rings of res/raw/circles: rows of latitudes then longitudes, shifted by the slot. */
    private void assertCircles(double slot) throws Exception {
        // Splits each line on commas and skips blank cells, so a trailing comma adds no value.
        List<List<Double>> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(app.getResources().openRawResource(R.raw.circles)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                List<Double> row = new ArrayList<>();
                for (String cell : line.split(",")) {
                    if (!cell.trim().isEmpty()) {
                        row.add(Double.parseDouble(cell.trim()));
                    }
                }
                rows.add(row);
            }
        }
        // Row 2c holds circle c's latitudes and row 2c+1 its longitudes, so circle 1 uses rows 2
        // and 3. Each drawn longitude must equal the file's value plus the slot within 1e-9.
        for (int circle = 0; circle < 3; circle++) {
            List<Point> points = ((LineString) ((Feature) ((GeoJsonSource) style().getSource("outer-source-id-" + circle))
                    .getGeoJson()).geometry()).coordinates();
            assertEquals(rows.get(2 * circle).size(), points.size());
            for (int i = 0; i < points.size(); i++) {
                assertEquals(rows.get(2 * circle).get(i), points.get(i).latitude(), 1e-9);
                assertEquals(rows.get(2 * circle + 1).get(i) + slot, points.get(i).longitude(), 1e-9);
            }
        }
    }

    /** Keeps the uplink/downlink taps the app hands to Firebase Analytics. */
    @Implements(FirebaseAnalytics.class)
    public static class AnalyticsEvents {
        /**
         * Static so the test can read it without reaching the shadow instance Robolectric creates.
         */
        static final List<String> logged = new ArrayList<>();

        /**
         * Takes the place of FirebaseAnalytics.logEvent for this test class, recording the event
         * name followed by satellite_name, beam_name and viewed_type joined with slashes.
         */
        @Implementation
        protected void logEvent(String name, Bundle params) {
            if (name.equals("tap_uplink_downlink")) {
                logged.add(name + " " + params.getString("satellite_name") + " / " + params.getString("beam_name")
                        + " / " + params.getString("viewed_type"));
            }
        }
    }
}
