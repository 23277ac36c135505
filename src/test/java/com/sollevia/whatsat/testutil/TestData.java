/*
 * Holds one fixed, cross-referenced set of rows for each table the app stores, as public mutable
 * lists so a test can swap single tables before writing. Numeric ids link the tables: countries
 * point to regions, cities to countries, beams and line-ups to satellites, polygons to beams, and
 * powers to a satellite, beam and city, while beams and line-ups also name regions and countries
 * as text. openDb and closeDb bracket a test's own database. writeTo replaces every table through
 * a given DatabaseRepository, and writeToApp does the same through the repository the app's
 * injector provides.
 */
package com.sollevia.whatsat.testutil;

import static java.util.Arrays.asList;

import com.jetbrains.handson.mpp.mobile.ActualKt;
import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.jetbrains.handson.mpp.mobile.DbProvider;
import com.sollevia.whatsat.db.Beam;
import com.sollevia.whatsat.db.City;
import com.sollevia.whatsat.db.Country;
import com.sollevia.whatsat.db.Lineup;
import com.sollevia.whatsat.db.MapPolygon;
import com.sollevia.whatsat.db.Power;
import com.sollevia.whatsat.db.Region;
import com.sollevia.whatsat.db.Satellite;
import com.sollevia.whatsat.di.Injector;
import java.lang.reflect.Field;
import java.util.List;
import javax.inject.Provider;
import org.robolectric.RuntimeEnvironment;

/** A small data set made for the data-layer tests; ids of polygons and powers are 1..n, as a fresh database gives them. */
public final class TestData {
    /**
     * Orbital labels are shared: satellites 1 and 4 both sit at E19, and the degree sign is
     * written as an escape.
     */
    public static final String E19 = "19.2\u00b0E", E13 = "13\u00b0E", W5 = "5.5\u00b0W";

    public List<Region> regions = asList(new Region(1, "Western Europe", "WEU"), new Region(2, "Middle East", "MENA"));
    public List<Country> countries = asList(new Country(1, "France", 1L), new Country(2, "Germany", 1L),
            new Country(3, "Egypt", 2L));
    /**
     * Lyon's latitude and longitude are null, so code reading city coordinates meets a missing
     * value.
     */
    public List<City> cities = asList(new City(1, "Paris", 1L, 48.85, 2.35), new City(2, "Lyon", 1L, null, null),
            new City(3, "Berlin", 2L, 52.5, 13.4), new City(4, "Cairo", 3L, 30.0, 31.2));
    /**
     * Sat C has only a name and a label; its numeric position and every later field are null.
     */
    public List<Satellite> satellites = asList(
            new Satellite(1, "Sat B", E19, 19.2, "Desc B", 2010L, 2030L, "24", "40", "0", "no", "no", "yes"),
            new Satellite(2, "Sat A", W5, -5.5, "Desc A", 2015L, 2035L, "10", "20", "2", "yes", "no", "no"),
            new Satellite(3, "Sat C", E13, null, null, null, null, null, null, null, null, null, null),
            new Satellite(4, "Sat D", E19, 19.2, "Desc D", 2020L, 2040L, "0", "64", "0", "no", "yes", "no"));
    /**
     * Beams name their regions by code and their countries by name, each as a comma-separated
     * list; Wide Beam spans both regions, and Spare Beam has null for everything after its name.
     */
    public List<Beam> beams = asList(
            new Beam(10, 1L, "Europe Beam", "Ku", 0L, 2L, "14.0-14.5", "10.7-11.7", "WEU", "France,Germany"),
            new Beam(11, 1L, "Wide Beam", "Ku", 1L, 1L, "14.0", "11.0", "WEU,MENA", "France,Egypt"),
            new Beam(12, 2L, "Africa Beam", "C", 0L, 1L, "6.0", "4.0", "MENA", "Egypt"),
            new Beam(13, 3L, "Spare Beam", null, null, null, null, null, null, null));
    /**
     * Polygon ids 1 to 3 follow list order, matching what a fresh database assigns; polygons 1 and
     * 2 belong to beam 10 and polygon 3 to beam 11.
     */
    public List<MapPolygon> mapPolygons = asList(new MapPolygon(1, 10L, 50.0, "[[48.0,2.0],[52.0,13.0]]", 0L),
            new MapPolygon(2, 10L, 48.0, "[[45.0,5.0],[50.0,10.0]]", 1L),
            new MapPolygon(3, 11L, 44.0, "[[30.0,31.0],[48.0,2.0]]", 0L));
    /**
     * Power rows reference satellite, beam and city by id; cities 1, 3 and 4 are used, and beam 10
     * has both a downlink and an uplink row at city 1.
     */
    public List<Power> powers = asList(
            new Power(1, 1L, 10L, 1L, "DOWNLINK", 50.0, 30.2), new Power(2, 1L, 10L, 3L, "DOWNLINK", 46.0, 25.5),
            new Power(3, 1L, 10L, 1L, "UPLINK", 90.0, 80.0), new Power(4, 1L, 11L, 1L, "DOWNLINK", 40.0, 35.0),
            new Power(5, 1L, 11L, 4L, "DOWNLINK", 44.0, 40.0), new Power(6, 2L, 12L, 4L, "DOWNLINK", 52.0, 55.0));
    /**
     * Line-ups reference their satellite by id but their beam and region by name; line-up 4 holds
     * empty strings and nulls to cover blank values.
     */
    public List<Lineup> lineups = asList(
            new Lineup(1, 1L, "Europe Beam", "WEU", "News 24", "fr,en", "News", "HD", "DVB-S2", "CCM", "8PSK", "3/4",
                    "T1", "11000", 0L, 1L, "Basic"),
            new Lineup(2, 1L, "Wide Beam", "WEU", "Sport 1", "de", "Sport", "SD", "DVB-S", "CCM", "QPSK", "5/6",
                    "T2", "11500", 1L, 0L, "Premium"),
            new Lineup(3, 2L, "Africa Beam", "MENA", "Film Max", "ar,en", "Movies", "HD", "DVB-S2", "ACM", "8PSK",
                    "2/3", "T3", "3900", 1L, 0L, "Premium"),
            new Lineup(4, 2L, "Africa Beam", "MENA", "Kids", "", null, "", null, null, null, null, null, null, 0L,
                    0L, null));

    /** Opens the database as the app does (context set, then a DbProvider). */
    public static DbProvider openDb() {
        // Each call builds a new DbProvider; the context set here is the application Robolectric
        // created for the current test.
        ActualKt.setAppContext(RuntimeEnvironment.getApplication());
        return new DbProvider();
    }

    public static void closeDb() {
        // Closes the driver ActualKt currently holds; a test that calls openDb pairs it with this
        // at the end.
        ActualKt.getDriver().close();
    }

    public void writeTo(DatabaseRepository repository) {
        // All eight lists go in one call, so a test that swaps a single list still writes the
        // defaults for the other seven.
        repository.replaceAllData(regions, countries, cities, satellites, beams, mapPolygons, powers, lineups);
    }

    /** Writes this data with the app's own DatabaseRepository, the one its Dagger component hands out. */
    public void writeToApp() {
        try {
            Object component = Injector.INSTANCE.getAppComponent();
            // The field is looked up by name on the component's runtime class; if the component
            // has no field of that name, the NoSuchFieldException becomes an AssertionError below.
            Field field = component.getClass().getDeclaredField("databaseRepositoryProvider");
            // setAccessible lets the read pass Java access checks on a field that need not be
            // public.
            field.setAccessible(true);
            writeTo((DatabaseRepository) ((Provider<?>) field.get(component)).get());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
