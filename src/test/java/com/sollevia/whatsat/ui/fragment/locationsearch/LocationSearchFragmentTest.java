/*
 * Robolectric tests of the location search tab of MainActivityPhone. Setup writes its own regions,
 * countries and cities, switches to the location tab and waits for the region list. The dropdowns
 * unlock in order: region, then country, then city, then the power and elevation fields. A change
 * higher up clears the choices below it. Search starts LocationResultActivityPhone with a
 * LocationSearchData under "FILTERS", and reset restores the defaults.
 */
package com.sollevia.whatsat.ui.fragment.locationsearch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sollevia.whatsat.testutil.Dropdowns.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.db.City;
import com.sollevia.whatsat.db.Country;
import com.sollevia.whatsat.db.Region;
import com.sollevia.whatsat.model.LocationSearchData;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.Screens;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.locationresult.LocationResultActivityPhone;
import com.sollevia.whatsat.ui.activity.main.MainActivityPhone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationSearchFragmentTest {
    private Activity main;

    @Before
    public void setUp() {
        TestData data = new TestData();
        // WEU and CEU share the name "Europe"; "XX" has no name and is left out
        data.regions = asList(new Region(1, "Western Europe", "WEU"), new Region(2, "Middle East", "MENA"),
                new Region(3, "Central Europe", "CEU"), new Region(4, "Nowhere", "XX"), new Region(5, "NA", "NAM"),
                new Region(6, "LA", "LATAM"), new Region(7, "Africa", "SSA"));
        // France belongs to WEU, Poland to CEU and Egypt to MENA, so choosing "Europe" reaches two
        // countries.
        data.countries = asList(new Country(1, "France", 1L), new Country(2, "Poland", 3L),
                new Country(3, "Egypt", 2L));
        // Paris and Lyon are in France, Warsaw in Poland; the null coordinates are not used by
        // these tests.
        data.cities = asList(new City(1, "Paris", 1L, null, null), new City(2, "Lyon", 1L, null, null),
                new City(3, "Warsaw", 2L, null, null));
        data.writeToApp();
        main = Robolectric.buildActivity(MainActivityPhone.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView))
                .setSelectedItemId(R.id.navigation_location);
        AppHost.waitFor("the regions", () -> !options(fd(R.id.fd_region)).isEmpty());
    }

    @Test
    public void dropdownsNarrowStepByStepAndClearBelow() {
        // The labels follow the region code rather than the stored name: "Middle East" (MENA)
        // shows as MENA, "NA" (NAM) as North America and "LA" (LATAM) as Latin America.
        assertEquals(asList("Africa", "Europe", "Latin America", "MENA", "North America"), options(fd(R.id.fd_region)));
        assertEquals("You can select up to 4 items", limit(fd(R.id.fd_region)));
        assertFalse(enabled(fd(R.id.fd_country)));
        assertFalse(enabled(fd(R.id.fd_city)));
        assertFalse(main.findViewById(R.id.et_power_level).isEnabled());
        // a fifth region is refused
        pick(fd(R.id.fd_region), "Africa", "Europe", "Latin America", "MENA", "North America");
        // The limit is four, so North America, the fifth choice, is not added.
        assertEquals(asList("Africa", "Europe", "Latin America", "MENA"), chips(fd(R.id.fd_region)));
        // Picking an already chosen region unticks it, which leaves only Europe.
        pick(fd(R.id.fd_region), "Africa", "Latin America", "MENA");
        assertEquals(asList("Europe"), chips(fd(R.id.fd_region)));
        // Europe covers both WEU and CEU, so France and Poland both appear.
        AppHost.waitFor("the countries", () -> options(fd(R.id.fd_country)).size() == 2);
        assertEquals(asList("France", "Poland"), options(fd(R.id.fd_country)));
        assertEquals("You can select up to 4 items", limit(fd(R.id.fd_country)));
        assertTrue(enabled(fd(R.id.fd_country)));
        assertFalse(enabled(fd(R.id.fd_city)));

        pick(fd(R.id.fd_country), "France", "Poland");
        AppHost.waitFor("the cities", () -> options(fd(R.id.fd_city)).size() == 3);
        assertEquals(asList("Lyon", "Paris", "Warsaw"), options(fd(R.id.fd_city)));
        // Cities allow up to ten choices, where regions and countries allow four.
        assertEquals("You can select up to 10 items", limit(fd(R.id.fd_city)));
        pick(fd(R.id.fd_city), "Paris");
        // The power and elevation fields unlock only once a city is chosen.
        assertTrue(main.findViewById(R.id.et_power_level).isEnabled());
        assertTrue(main.findViewById(R.id.et_elevation_angle).isEnabled());

        // a change of country clears the city; a change of region clears both
        pick(fd(R.id.fd_country), "Poland");
        assertEquals(asList(), chips(fd(R.id.fd_city)));
        AppHost.waitFor("the cities of France", () -> options(fd(R.id.fd_city)).size() == 2);
        pick(fd(R.id.fd_city), "Lyon");
        // MENA is added next to Europe, so countries grow to three while the country and city
        // choices are cleared.
        pick(fd(R.id.fd_region), "MENA");
        assertEquals(asList(), chips(fd(R.id.fd_country)));
        assertEquals(asList(), chips(fd(R.id.fd_city)));
        assertFalse(enabled(fd(R.id.fd_city)));
        AppHost.waitFor("the countries of both regions", () -> options(fd(R.id.fd_country)).size() == 3);
    }

    @Test
    public void powerAndElevationThenSearchAndReset() {
        TextView search = main.findViewById(R.id.tv_search);
        // Search with nothing chosen starts no screen.
        search.performClick();
        assertNull(Screens.started());
        pick(fd(R.id.fd_region), "Europe");
        AppHost.waitFor("the countries", () -> options(fd(R.id.fd_country)).size() == 2);
        pick(fd(R.id.fd_country), "France");
        AppHost.waitFor("the cities", () -> options(fd(R.id.fd_city)).size() == 2);
        pick(fd(R.id.fd_city), "Lyon", "Paris");

        // Typing "057" shows "5 dbw", and the value 5.0 reaches the filters; "09" shows 9°.
        assertEquals("5 dbw", enter(R.id.et_power_level, R.id.tv_power_level, "057"));
        assertEquals("9\u00b0", enter(R.id.et_elevation_angle, R.id.tv_elevation_angle, "09"));
        search.performClick();
        Intent intent = Screens.started();
        assertEquals(LocationResultActivityPhone.class.getName(), intent.getComponent().getClassName());
        // "Europe" is sent as both of its region codes, CEU and WEU.
        assertEquals(new LocationSearchData(asList("CEU", "WEU"), asList("France"), asList("Lyon", "Paris"), 5.0,
                9.0), intent.getSerializableExtra("FILTERS"));

        // An empty field falls back to 32 dbw power and a 10° elevation.
        assertEquals("32 dbw", enter(R.id.et_power_level, R.id.tv_power_level, ""));
        assertEquals("10\u00b0", enter(R.id.et_elevation_angle, R.id.tv_elevation_angle, ""));
        search.performClick();
        assertEquals(new LocationSearchData(asList("CEU", "WEU"), asList("France"), asList("Lyon", "Paris"), 32.0,
                10.0), Screens.started().getSerializableExtra("FILTERS"));

        // A power value is set just before reset, to show that reset returns the label to 32 dbw.
        enter(R.id.et_power_level, R.id.tv_power_level, "44");
        main.findViewById(R.id.toolbar_button).performClick();
        settle();
        for (int id : new int[] {R.id.fd_region, R.id.fd_country, R.id.fd_city}) {
            assertEquals(asList(), chips(fd(id)));
        }
        assertFalse(enabled(fd(R.id.fd_country)));
        assertEquals("32 dbw", ((TextView) main.findViewById(R.id.tv_power_level)).getText().toString());
        assertFalse(main.findViewById(R.id.toolbar_button).isEnabled());
        search.performClick();
        assertNull(Screens.started());
    }

    /** Types into a field and presses Done, as the user does; returns the label shown after. */
    private String enter(int field, int label, String text) {
        EditText edit = main.findViewById(field);
        // Focus comes first so that the Done action reaches a focused field, as it does when a
        // user types.
        edit.requestFocus();
        edit.setText(text);
        // The label updates only after Done, not while the text changes.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pending main-thread work runs here so the label is read after it has been updated.
        settle();
        return ((TextView) main.findViewById(label)).getText().toString();
    }

    private View fd(int id) {
        return main.findViewById(id);
    }
}
