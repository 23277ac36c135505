/*
 * Robolectric tests of the test screen, TestActivityPhone, driven through its own buttons. The
 * first test starts with the Backend helper reset and waits until the screen has finished its
 * database check. It then presses sync and waits for the screen to report data, and confirms the
 * stored result through SearchService. The second test writes fixed rows with DatabaseRepository
 * and works out the expected result of every query by calling SearchService with the same fixed
 * arguments the screen uses. It then presses each query button and compares the overlay's list
 * item by item, in string form. Each overlay must be closed with back before the next button is
 * pressed.
 */
package com.sollevia.whatsat.ui.activity.test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.jetbrains.handson.mpp.mobile.DbProvider;
import com.jetbrains.handson.mpp.mobile.SearchService;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.db.Beam;
import com.sollevia.whatsat.db.City;
import com.sollevia.whatsat.db.Country;
import com.sollevia.whatsat.db.Lineup;
import com.sollevia.whatsat.db.MapPolygon;
import com.sollevia.whatsat.db.Power;
import com.sollevia.whatsat.db.Region;
import com.sollevia.whatsat.db.Satellite;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.Backend;
import com.sollevia.whatsat.testutil.TestData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The test screen: database state, sync from the backend stand-in, every query button, back and test crash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TestActivityTest {

    @Test
    public void opensWithDatabaseStateAndSyncsFromTheBackend() throws Exception {
        Backend.reset();
        TestActivity screen = Robolectric.buildActivity(TestActivityPhone.class).setup().get();
        // Waiting on the loading text makes sure the database check has finished, so the following
        // assertion reads its final answer.
        AppHost.waitFor("the database check", () -> text(screen, R.id.loading_text).equals("DB data check completed in:"));
        assertEquals("doesDbContainData() = false", text(screen, R.id.hasData));

        screen.findViewById(R.id.sync).performClick();
        // The sync runs asynchronously, so the test polls until the flag flips instead of
        // asserting right after the click.
        AppHost.waitFor("the sync", () -> text(screen, R.id.hasData).equals("doesDbContainData() = true"));
        assertEquals("Sync completed in:", text(screen, R.id.loading_text));
        // A fresh DbProvider reads the same database the screen synced into; four is the satellite
        // count expected from the Backend helper's data.
        assertEquals(4, new SearchService(TestData.openDb()).getAllSatellites().size());
    }

    @Test
    public void eachQueryButtonListsItsResultsThenBackAndTestCrash() {
        DbProvider db = TestData.openDb();
        writeData(db);
        SearchService s = new SearchService(db);
        // LinkedHashMap keeps insertion order, so buttons are pressed in the order listed; a
        // repeated key would overwrite the earlier entry and skip a query.
        Map<Integer, List<?>> expected = new LinkedHashMap<>();
        expected.put(R.id.getAllOrbitalPositions, s.getAllOrbitalPositions());
        expected.put(R.id.getAllSatellites, s.getAllSatellites());
        // These arguments must equal what the screen's button passes. The two positions match the
        // satellites 167 and 151 written by writeData.
        expected.put(R.id.getSatellitesByOrbitalPositions, s.getSatellitesByOrbitalPositions(asList("28.00\u00b0E", "53.00\u00b0E")));
        expected.put(R.id.getAllRegions, s.getAllRegions());
        // Ids 53 and 55 are the CEU and WEU regions written by writeData.
        expected.put(R.id.getCountriesByRegion, s.getCountriesByRegion(asList(53L, 55L)));
        // Ids 384 and 224 are Germany and France in writeData.
        expected.put(R.id.getCitiesByCountry, s.getCitiesByCountry(asList(384L, 224L)));
        expected.put(R.id.searchSatellitesByRegions, s.searchSatellitesByRegions(asList("CEU", "WEU")));
        expected.put(R.id.searchSatellitesByCountries, s.searchSatellitesByCountries(asList("CEU", "WEU"), asList("Germany")));
        expected.put(R.id.searchSatellitesByCities, s.searchSatellitesByCities(asList("WEU"), asList("Germany"),
                asList("Berlin", "Cologne", "Dresden", "Hamburg", "Munich"), 32.0, 10.0));
        expected.put(R.id.getUniqueChannelNames, s.getUniqueChannelNames());
        expected.put(R.id.getUniquePackages, s.getUniquePackages());
        expected.put(R.id.getUniqueLanguages, s.getUniqueLanguages());
        expected.put(R.id.getUniqueChannelResolutions, s.getUniqueChannelResolutions());
        expected.put(R.id.getUniqueTheme, s.getUniqueTheme());
        // One filter is passed as an empty list, the same as the screen passes.
        expected.put(R.id.searchSatellitesByLineUp, s.searchSatellitesByLineUp(asList("RTA", "RTNC"),
                asList("OQAAB", "Congo-Kinshasa mux"), asList(167L, 151L), asList("Farsi", "French", "Croatian"),
                asList("SD"), new ArrayList<>(), asList("General")));
        // The single satellite is wrapped in a list so that it goes through the same comparison as
        // the list queries.
        expected.put(R.id.getSatelliteById, Collections.singletonList(s.getSatelliteById(167L)));
        expected.put(R.id.getBeamsForSatellite, s.getBeamsForSatellite(167L));
        // Beam 1022 is Beam A, which owns both map polygons in writeData.
        expected.put(R.id.getMapPolygonsForBeam, s.getMapPolygonsForBeam(1022L));

        TestActivity screen = Robolectric.buildActivity(TestActivityPhone.class).setup().get();
        View overlay = screen.findViewById(R.id.test_layout_results);
        for (Map.Entry<Integer, List<?>> query : expected.entrySet()) {
            TextView button = screen.findViewById(query.getKey());
            String title = button.getText().toString();
            // This stops an empty expected list from passing against an empty screen list when a
            // query is broken.
            assertFalse(title, query.getValue().isEmpty());
            button.performClick();
            // The overlay being visible alone is not enough: the current-query label must also
            // show this button's text, or a stale overlay from the previous query could be read.
            AppHost.waitFor(title, () -> overlay.getVisibility() == View.VISIBLE
                    && text(screen, R.id.currentQuery).equals(title));
            ListView list = screen.findViewById(R.id.listView);
            List<String> shown = new ArrayList<>();
            // Items are compared through String.valueOf, so the check relies on the items'
            // toString and on identical order.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                shown.add(String.valueOf(list.getAdapter().getItem(i)));
            }
            List<String> wanted = new ArrayList<>();
            for (Object item : query.getValue()) {
                wanted.add(String.valueOf(item));
            }
            assertEquals(title, wanted, shown);
            // Back must hide the overlay without finishing the screen, because the loop clicks the
            // next button on the same activity.
            screen.onBackPressed();
            assertEquals(View.GONE, overlay.getVisibility());
        }
        // Any exception subclass thrown by the crash button satisfies assertThrows.
        assertThrows(Exception.class, () -> screen.findViewById(R.id.test_crash).performClick());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * The cast fails with ClassCastException if the id does not name a TextView.
     */
    private static String text(TestActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Data with the ids and names the test screen's fixed queries ask for. */
    private static void writeData(DbProvider db) {
        // Each city is paired with a power row on the same index, so the five German cities get
        // power ids 1 to 5.
        List<City> cities = new ArrayList<>();
        List<Power> powers = new ArrayList<>();
        String[] german = {"Berlin", "Cologne", "Dresden", "Hamburg", "Munich"};
        for (int i = 0; i < german.length; i++) {
            // City i lies at latitude 50+i and longitude 10+i in Germany (384); for example,
            // Munich (i = 4) is at 54.0, 14.0.
            cities.add(new City(i + 1, german[i], 384L, 50.0 + i, 10.0 + i));
            // All five power rows belong to satellite 167 and beam 1022, with values rising by one
            // per city.
            powers.add(new Power(i + 1, 167L, 1022L, i + 1L, "DOWNLINK", 40.0 + i, 20.0 + i));
        }
        // Paris and its power row on satellite 151, beam 1023, give France and the second
        // satellite data of their own.
        cities.add(new City(9, "Paris", 224L, 48.8, 2.3));
        powers.add(new Power(9, 151L, 1023L, 9L, "DOWNLINK", 45.0, 30.0));
        // The arguments go in this order: regions, countries, cities, satellites, beams, map
        // polygons, powers and line-ups. The line-ups carry the channel, package, language,
        // resolution and theme values that searchSatellitesByLineUp asks for.
        new DatabaseRepository(db).replaceAllData(
                asList(new Region(53, "Central Europe", "CEU"), new Region(55, "Western Europe", "WEU")),
                asList(new Country(384, "Germany", 53L), new Country(224, "France", 55L)),
                cities,
                asList(new Satellite(167, "Sat 28", "28.00\u00b0E", 28.0, "d", 2010L, 2030L, "0", "40", "0", "no", "no", "no"),
                        new Satellite(151, "Sat 53", "53.00\u00b0E", 53.0, "d", 2012L, 2032L, "0", "30", "0", "no", "no", "no")),
                asList(new Beam(1022, 167L, "Beam A", "Ku", 0L, 1L, "14", "11", "CEU,WEU", "Germany,France"),
                        new Beam(1023, 151L, "Beam B", "Ku", 0L, 1L, "14", "11", "WEU", "France")),
                asList(new MapPolygon(1, 1022L, 50.0, "[[50.0,10.0],[52.0,12.0]]", 0L),
                        new MapPolygon(2, 1022L, 46.0, "[[48.0,8.0],[54.0,14.0]]", 1L)),
                powers,
                asList(new Lineup(1, 167L, "Beam A", "CEU", "RTA", "French", "General", "SD", "DVB-S2", "CCM", "8PSK",
                                "3/4", "T1", "11000", 0L, 0L, "OQAAB"),
                        new Lineup(2, 151L, "Beam B", "WEU", "RTNC", "Croatian,French", "General", "SD", "DVB-S",
                                "CCM", "QPSK", "5/6", "T2", "11500", 1L, 0L, "Congo-Kinshasa mux")));
    }
}
