/*
 * Tests the phone location result screen, which lists beams covering the searched place with their
 * satellite, downlink power range and elevation range. The setup writes two countries, two cities,
 * three satellites with one beam each, four downlink powers and no map polygons. Each test opens
 * the screen with a LocationSearchData of regions, countries, cities and two numbers, then reads
 * the satellite column. The tests cover row texts and the tap through to details, how cities,
 * countries and regions choose the search, the empty result, sorting by header, and the remembered
 * orientation switch with its scroll-synced columns.
 */
package com.sollevia.whatsat.ui.activity.locationresult;

import static com.sollevia.whatsat.testutil.Screens.*;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.db.Beam;
import com.sollevia.whatsat.db.City;
import com.sollevia.whatsat.db.Country;
import com.sollevia.whatsat.db.Power;
import com.sollevia.whatsat.db.Satellite;
import com.sollevia.whatsat.model.LocationSearchData;
import com.sollevia.whatsat.testutil.Dropdowns;
import com.sollevia.whatsat.testutil.Screens;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityPhone;
import com.sollevia.whatsat.view.HorizontalScrollViewWithListener;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A fixed 360×640 dp xhdpi configuration makes the phone layouts load the same way on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationResultActivityTest {
    /**
     * WEU is the only region the beams here list; NONE leaves the countries or cities slot empty.
     */
    private static final List<String> WEU = asList("WEU"), NONE = emptyList();

    @Before
    public void setUp() {
        TestData data = new TestData();
        // Only France and Germany, both in region 1, with one city each: Paris is id 1 and Berlin
        // is id 2.
        data.countries = asList(new Country(1, "France", 1L), new Country(2, "Germany", 1L));
        data.cities = asList(new City(1, "Paris", 1L, null, null), new City(2, "Berlin", 2L, null, null));
        // SAT 10 is at 13°E, SAT 2 at 19.2°E and SAT 3 at 5.5°W, so text order, numeric name order
        // and orbital order all differ.
        data.satellites = asList(sat(1, "SAT 10", "13\u00b0E"), sat(2, "SAT 2", "19.2\u00b0E"), sat(3, "SAT 3", "5.5\u00b0W"));
        // One beam per satellite: A on SAT 10 covers both countries, B on SAT 2 covers only
        // France, and C on SAT 3 covers only Germany.
        data.beams = asList(beam(20, 1, "Beam A", "France,Germany"), beam(21, 2, "Beam B", "France"),
                beam(22, 3, "Beam C", "Germany"));
        // SAT 10 has -2.5 at Paris and 41.2 at Berlin, SAT 2 has 40.0 at Paris, and SAT 3 has 50.0
        // at Berlin; the last number is the elevation the rows show.
        data.powers = asList(new Power(1, 1L, 20L, 1L, "DOWNLINK", -2.5, 12.0),
                new Power(2, 1L, 20L, 2L, "DOWNLINK", 41.2, 30.0), new Power(3, 2L, 21L, 1L, "DOWNLINK", 40.0, 5.0),
                new Power(4, 3L, 22L, 2L, "DOWNLINK", 50.0, 20.0));
        // No map polygons are written for this screen's tests.
        data.mapPolygons = emptyList();
        data.writeToApp();
    }

    @Test
    public void rowsShowEachBeamFoundAndOpenTheSatellite() {
        // WEU with no countries or cities, and 32 and 10 as the two numbers; every beam shows.
        Activity screen = open(new LocationSearchData(WEU, NONE, NONE, 32.0, 10.0));
        // first shown by orbital position, west first; the negative power keeps a single minus
        assertEquals(asList("SAT 3", "SAT 10", "SAT 2"), satellites(screen));
        // Row 1 is SAT 10, whose powers span -2.5 to 41.2 and are expected as -2 and +42, both
        // rounded up and signed, with elevations from 12 to 30.
        assertEquals(asList("SAT 10", "Beam A", "13\u00b0E", "-2 dbw", "+42 dbw", "12\u00b0", "30\u00b0"),
                texts(row(screen, R.id.rv_location, 1), R.id.tv_satellite_name, R.id.tv_beam_name,
                        R.id.tv_orbital_position, R.id.tv_downlink_min, R.id.tv_downlink_max, R.id.tv_elevation_min,
                        R.id.tv_elevation_max));
        // SAT 3 has a single power, 50 at 20°, so only its maximum power and minimum elevation are
        // checked.
        assertEquals(asList("5.5\u00b0W", "+50 dbw", "20\u00b0"), texts(row(screen, R.id.rv_location, 0),
                R.id.tv_orbital_position, R.id.tv_downlink_max, R.id.tv_elevation_min));
        row(screen, R.id.rv_location, 1).performClick();
        Intent details = started();
        assertEquals(SatelliteDetailsActivityPhone.class.getName(), details.getComponent().getClassName());
        // Row 1's satellite is SAT 10, whose id is 1.
        assertEquals(1L, details.getLongExtra("SELECTED_SATELLITE_ID", 0));
        screen.findViewById(R.id.toolbar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void citiesThenCountriesThenRegionsPickTheSearch() {
        // Paris with 30 dbw: Beam A's -2.5 fails, Beam B passes; Germany: Beam A and C; WEU alone: all
        assertEquals(asList("SAT 2"), satellites(open(new LocationSearchData(WEU, asList("France", "Germany"),
                asList("Paris"), 30.0, 0.0))));
        // Germany only: beams A and C list it, and their Berlin powers of 41.2 and 50.0 both clear
        // 30, so SAT 3 and SAT 10 show, west first.
        assertEquals(asList("SAT 3", "SAT 10"), satellites(open(new LocationSearchData(WEU, asList("Germany"),
                NONE, 30.0, 0.0))));
        // With no country or city, the search covers the whole region and all three satellites
        // show.
        assertEquals(asList("SAT 3", "SAT 10", "SAT 2"), satellites(open(new LocationSearchData(WEU, NONE, NONE,
                30.0, 0.0))));
    }

    @Test
    public void nothingFoundShowsTheEmptyViewAndNewSearchCloses() {
        // No beam lists MENA, so the result is empty.
        Activity screen = open(new LocationSearchData(asList("MENA"), NONE, NONE, 32.0, 10.0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals(asList(screen.getString(R.string.geographic_result_empty_text)),
                texts(screen.findViewById(R.id.empty_view), R.id.tv_empty_text));
        assertEquals(asList(), satellites(screen));
        screen.findViewById(R.id.fl_new_search).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachHeaderSortsAndASecondTapReverses() {
        Activity screen = open(new LocationSearchData(WEU, NONE, NONE, 32.0, 10.0));
        // satellite names in numeric order ("SAT 2" before "SAT 10"), then position, power and elevation
        assertEquals(asList("SAT 2", "SAT 3", "SAT 10"), sortBy(screen, R.id.cl_satellite_header));
        // A second tap on the same header reverses the order the first tap gave.
        assertEquals(asList("SAT 10", "SAT 3", "SAT 2"), sortBy(screen, R.id.cl_satellite_header));
        // Orbital position sorts west first: 5.5°W, 13°E, 19.2°E.
        assertEquals(asList("SAT 3", "SAT 10", "SAT 2"), sortBy(screen, R.id.cl_orbital_position_header));
        assertEquals(asList("SAT 2", "SAT 10", "SAT 3"), sortBy(screen, R.id.cl_orbital_position_header));
        // Downlink power sorts by each row's lowest value: SAT 10 at -2.5, SAT 2 at 40, SAT 3 at
        // 50. Sorting by the highest would put SAT 2's 40 before SAT 10's 41.2.
        assertEquals(asList("SAT 10", "SAT 2", "SAT 3"), sortBy(screen, R.id.cl_downlink_power_level_header));
        assertEquals(asList("SAT 3", "SAT 2", "SAT 10"), sortBy(screen, R.id.cl_downlink_power_level_header));
        // Elevation also sorts by the lowest value: SAT 2 at 5, SAT 10 at 12, SAT 3 at 20.
        assertEquals(asList("SAT 2", "SAT 10", "SAT 3"), sortBy(screen, R.id.cl_elevation_angle_header));
        assertEquals(asList("SAT 3", "SAT 10", "SAT 2"), sortBy(screen, R.id.cl_elevation_angle_header));
    }

    @Test
    public void phoneToolbarButtonSwitchesOrientationAndRemembersIt() {
        LocationSearchData filters = new LocationSearchData(WEU, NONE, NONE, 32.0, 10.0);
        Activity screen = open(filters);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        screen.findViewById(R.id.toolbar_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // A new screen with the same filters opens in landscape, so the choice is kept past the
        // activity that made it.
        Activity landscape = open(filters);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
        // a row the user scrolls keeps the landscape columns, which share the row's width
        ((HorizontalScrollViewWithListener) row(landscape, R.id.rv_location, 0).findViewById(R.id.horizontal_scroll))
                .getListener().onScrollChanged(0);
        Dropdowns.settle();
        // Expects width 0 on row 0's orbital-position frame once the scroll callback has run and
        // the looper has settled.
        assertEquals(0, row(landscape, R.id.rv_location, 0).findViewById(R.id.fl_orbital_position).getLayoutParams().width);
        // Toggling on the first screen switches it back, and screens opened later start in
        // portrait.
        screen.findViewById(R.id.toolbar_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(filters).getRequestedOrientation());
    }

    private static Satellite sat(long id, String name, String position) {
        // Only id, name and orbital label are set; the numeric position and all other fields are
        // null.
        return new Satellite(id, name, position, null, null, null, null, null, null, null, null, null, null);
    }

    private static Beam beam(long id, long satellite, String name, String countries) {
        // Each beam has band Ku, region WEU, null frequencies and the given comma-separated
        // country names.
        return new Beam(id, satellite, name, "Ku", 0L, 1L, null, null, "WEU", countries);
    }

    private static Activity open(LocationSearchData filters) {
        // Passing rv_location lets Screens.open wait until that list has rows or the empty view
        // appears.
        return Screens.open(LocationResultActivityPhone.class, filters, R.id.rv_location);
    }

    private static List<String> sortBy(Activity screen, int header) {
        screen.findViewById(header).performClick();
        // Settling runs the delayed work the tap posts before the column is read.
        Dropdowns.settle();
        return satellites(screen);
    }

    private static List<String> satellites(Activity screen) {
        // Satellite names of the rows, top to bottom as shown.
        return column(screen, R.id.rv_location, R.id.tv_satellite_name);
    }
}
