/*
 * Robolectric tests of SearchService against the TestData sample written into a database before
 * each test: orbital positions, countries and cities, searches by region, country and city,
 * line-up filters and options, and satellite details. describe turns beam results into sorted text
 * lines, and channels turns line-up rows into a set of names, so the checks do not depend on the
 * order rows come back in.
 */
package com.jetbrains.handson.mpp.mobile;

import static com.sollevia.whatsat.testutil.TestData.E13;
import static com.sollevia.whatsat.testutil.TestData.E19;
import static com.sollevia.whatsat.testutil.TestData.W5;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.sollevia.whatsat.db.SatellitesByLineUp;
import com.sollevia.whatsat.testutil.TestData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchServiceTest {
    /**
     * The lists of this instance are what was written, so expectations index into them directly.
     */
    private final TestData data = new TestData();
    private SearchService service;

    @Before
    public void setUp() {
        // The sample is written before the service is built, so every test starts with filled
        // tables.
        DbProvider dbProvider = TestData.openDb();
        data.writeTo(new DatabaseRepository(dbProvider));
        service = new SearchService(dbProvider);
    }

    @After
    public void tearDown() {
        TestData.closeDb();
    }

    @Test
    public void satelliteSearch() {
        // Each position appears once although E19 holds two satellites, as the next query shows.
        assertEquals(asList(W5, E13, E19), service.getAllOrbitalPositions());
        assertEquals(asList(data.satellites.get(0), data.satellites.get(3)),
                service.getSatellitesByOrbitalPositions(asList(E19)));
        assertEquals(asList(data.satellites.get(1), data.satellites.get(2)),
                service.getSatellitesByOrbitalPositions(asList(E13, W5)));
    }

    @Test
    public void countriesAndCities() {
        // Region 1 holds the first two countries and region 2 the rest; country 1 holds cities 0
        // and 1, countries 2 and 3 hold cities 2 and 3.
        assertEquals(data.countries.subList(0, 2), service.getCountriesByRegion(asList(1L)));
        assertEquals(data.countries, service.getCountriesByRegion(asList(1L, 2L)));
        assertEquals(data.cities.subList(0, 2), service.getCitiesByCountry(asList(1L)));
        assertEquals(data.cities.subList(2, 4), service.getCitiesByCountry(asList(2L, 3L)));
    }

    @Test
    public void searchByRegionsGivesOneResultPerBeamWithDownlinkRanges() {
        // Europe Beam: DOWNLINK rows of Paris and Berlin (the UPLINK row is left out); Spare Beam has no regions
        List<SatelliteWithBeam> weu = service.searchSatellitesByRegions(asList("WEU"));
        // Europe Beam's 46.0-50.0 and 26-31 are the minimum and maximum over its Paris and Berlin
        // downlink rows.
        assertEquals(asList("Europe Beam 46.0-50.0 26-31 Sat B 1 " + E19, "Wide Beam 40.0-40.0 35-35 Sat B 1 " + E19),
                describe(weu));
        // Wide Beam shows different ranges here, 44 and 40, than under WEU, so the ranges cover
        // only rows that match the queried region.
        assertEquals(asList("Africa Beam 52.0-52.0 55-55 Sat A 2 " + W5, "Wide Beam 44.0-44.0 40-40 Sat B 1 " + E19),
                describe(service.searchSatellitesByRegions(asList("MENA"))));
    }

    @Test
    public void searchByCountriesNeedsTheCountryInTheQueryAndTheBeam() {
        // Germany alone leaves only Berlin's row of Europe Beam, so both ranges collapse to one
        // value, 46 and 26.
        assertEquals(asList("Europe Beam 46.0-46.0 26-26 Sat B 1 " + E19),
                describe(service.searchSatellitesByCountries(asList("WEU"), asList("Germany"))));
        // France is served by Europe Beam and Wide Beam, but only Wide Beam lists MENA
        assertEquals(asList("Wide Beam 40.0-40.0 35-35 Sat B 1 " + E19),
                describe(service.searchSatellitesByCountries(asList("MENA"), asList("France"))));
    }

    @Test
    public void searchByCitiesNeedsEveryCityAndBothThresholds() {
        List<String> weu = asList("WEU"), france = asList("France"), paris = asList("Paris");
        // Wide Beam covers Paris but not Berlin
        assertEquals(asList("Europe Beam 46.0-50.0 26-31 Sat B 1 " + E19), describe(service.searchSatellitesByCities(
                weu, asList("France", "Germany"), asList("Paris", "Berlin"), 0.0, 0.0)));
        // The fourth argument is a minimum power and the fifth a minimum elevation: 45 keeps
        // Europe Beam's Paris row at 50 and drops Wide Beam at 40, while 32 drops Europe Beam's
        // elevation 31 and keeps Wide Beam's 35.
        assertEquals(asList("Europe Beam 50.0-50.0 31-31 Sat B 1 " + E19),
                describe(service.searchSatellitesByCities(weu, france, paris, 45.0, 0.0)));
        // Paris' UPLINK row of Europe Beam (elevation 80) does not count
        assertEquals(asList("Wide Beam 40.0-40.0 35-35 Sat B 1 " + E19),
                describe(service.searchSatellitesByCities(weu, france, paris, 0.0, 32.0)));
        // 51 is above both Paris downlink powers, 50 and 40, so nothing is left.
        assertTrue(service.searchSatellitesByCities(weu, france, paris, 51.0, 0.0).isEmpty());
    }

    @Test
    public void uniqueLineUpListsDropEmptiesAndSplitLanguages() {
        // Each list is sorted and holds each value once; a stored "ar,en" gives the two codes ar
        // and en.
        assertEquals(asList("Film Max", "Kids", "News 24", "Sport 1"), service.getUniqueChannelNames());
        assertEquals(asList("Basic", "Premium"), service.getUniquePackages());
        assertEquals(asList("ar", "de", "en", "fr"), service.getUniqueLanguages());
        assertEquals(asList("HD", "SD"), service.getUniqueChannelResolutions());
        assertEquals(asList("Movies", "News", "Sport"), service.getUniqueTheme());
    }

    @Test
    public void searchByLineUpAppliesEachFilter() {
        List<String> none = emptyList();
        List<Long> noIds = emptyList();
        List<Boolean> noFlags = emptyList();
        // Empty lists apply no filter, so all four channels come back.
        List<SatellitesByLineUp> all = service.searchSatellitesByLineUp(none, none, noIds, none, none, noFlags, none);
        assertEquals(set("News 24", "Sport 1", "Film Max", "Kids"), channels(all));
        SatellitesByLineUp film = service.searchSatellitesByLineUp(asList("Film Max"), none, noIds, none, none,
                noFlags, none).get(0);
        // Encryption reads as 1 for Film Max, an encrypted channel.
        assertEquals(asList(2L, "Film Max", "Premium", "Sat A", "Africa Beam", W5, "ar,en", "Movies", "HD", 1L,
                "3900", "-"), asList(film.getSatelliteId(), film.getChannelName(), film.getPackage_(), film.getName(),
                film.getBeamName(), film.getOrbitalPosition(), film.getLanguage(), film.getTheme(),
                film.getResolution(), film.getEncryption(), film.getFrequency(), film.getSr()));
        assertEquals(set("Sport 1", "Film Max"), channels(service.searchSatellitesByLineUp(none, asList("Premium"),
                noIds, none, none, noFlags, none)));
        assertEquals(set("Film Max", "Kids"), channels(service.searchSatellitesByLineUp(none, none, asList(2L), none,
                none, noFlags, none)));
        assertEquals(set("News 24", "Film Max"), channels(service.searchSatellitesByLineUp(none, none, noIds,
                asList("en"), none, noFlags, none)));
        assertEquals(set("Sport 1"), channels(service.searchSatellitesByLineUp(none, none, noIds, none,
                asList("SD"), noFlags, none)));
        // The flag list filters on encryption: false keeps the unencrypted News 24 and Kids.
        assertEquals(set("News 24", "Kids"), channels(service.searchSatellitesByLineUp(none, none, noIds, none, none,
                asList(false), none)));
        assertEquals(set("Sport 1"), channels(service.searchSatellitesByLineUp(none, none, noIds, none, none,
                noFlags, asList("Sport"))));
        // Filters combine: Premium alone gives Sport 1 and Film Max, en alone gives News 24 and
        // Film Max, so together only Film Max is left.
        assertEquals(set("Film Max"), channels(service.searchSatellitesByLineUp(none, asList("Premium"), noIds,
                asList("en"), none, noFlags, none)));
    }

    @Test
    public void availableLineUpOptionsNarrowWithTheFilters() {
        List<String> none = emptyList();
        List<Long> noIds = emptyList();
        // Both encryption values together match every row, so the options span the whole sample.
        AvailableLineUpOptions all = service.getAvailableLineUpOptions(none, none, noIds, none, none,
                asList(true, false), none);
        assertEquals(asList("Film Max", "Kids", "News 24", "Sport 1"), all.getChannelNames());
        assertEquals(data.satellites, all.getSatellites());
        assertEquals(asList("ar", "de", "en", "fr"), all.getLanguages());
        assertEquals(set(true, false), new HashSet<>(all.getEncryptions()));

        // With Premium only, each option list shrinks to what Premium rows hold; encryption is
        // only true, since Sport 1 and Film Max are both encrypted.
        AvailableLineUpOptions premium = service.getAvailableLineUpOptions(none, asList("Premium"), noIds, none,
                none, emptyList(), none);
        assertEquals(set("Sport 1", "Film Max"), new HashSet<>(premium.getChannelNames()));
        assertEquals(asList("Premium"), premium.getPackages());
        assertEquals(set(data.satellites.get(0), data.satellites.get(1)), new HashSet<>(premium.getSatellites()));
        assertEquals(asList("ar", "de", "en"), premium.getLanguages());
        assertEquals(set("HD", "SD"), new HashSet<>(premium.getResolutions()));
        assertEquals(asList(true), premium.getEncryptions());
        assertEquals(set("Movies", "Sport"), new HashSet<>(premium.getThemes()));

        // the unencrypted rows include Kids, whose empty and null values are left out
        AvailableLineUpOptions clear = service.getAvailableLineUpOptions(none, none, noIds, none, none,
                asList(false), none);
        assertEquals(set("News 24", "Kids"), new HashSet<>(clear.getChannelNames()));
        assertEquals(asList("Basic"), clear.getPackages());
        assertEquals(asList("en", "fr"), clear.getLanguages());
        assertEquals(asList("HD"), clear.getResolutions());
        assertEquals(asList("News"), clear.getThemes());
    }

    @Test
    public void satelliteDetails() {
        // An unknown id gives null rather than an exception.
        assertEquals(data.satellites.get(0), service.getSatelliteById(1));
        assertEquals(data.satellites.get(2), service.getSatelliteById(3));
        assertNull(service.getSatelliteById(999));
        // The expected order is beam index 1 before index 0, not the order they were written in.
        assertEquals(asList(data.beams.get(1), data.beams.get(0)), service.getBeamsForSatellite(1));
        // Beam 10 owns the first two polygons and beam 12 none.
        assertEquals(data.mapPolygons.subList(0, 2), service.getMapPolygonsForBeam(10));
        assertTrue(service.getMapPolygonsForBeam(12).isEmpty());
    }

    /** One sorted line per result: beam, power range, elevation range, satellite name, id and position. */
    private static List<String> describe(List<SatelliteWithBeam> results) {
        List<String> out = new ArrayList<>();
        for (SatelliteWithBeam r : results) {
            out.add(r.getBeamName() + " " + r.getMinPower() + "-" + r.getMaxPower() + " " + r.getMinElevationAngle()
                    + "-" + r.getMaxElevationAngle() + " " + r.getSatelliteName() + " " + r.getSatelliteId() + " "
                    + r.getOrbitalPosition());
        }
        // Sorting in natural string order makes the comparison independent of the order the
        // service returns results in.
        out.sort(null);
        return out;
    }

    private static Set<String> channels(Collection<SatellitesByLineUp> rows) {
        Set<String> out = new HashSet<>();
        // A set ignores order and duplicates, so only which channels matched is checked.
        for (SatellitesByLineUp row : rows) out.add(row.getChannelName());
        return out;
    }

    @SafeVarargs
    private static <T> Set<T> set(T... items) {
        return new HashSet<>(asList(items));
    }
}
