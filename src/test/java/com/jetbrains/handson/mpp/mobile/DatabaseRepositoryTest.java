/*
 * Robolectric tests of DatabaseRepository and GeneralRepository against a database from TestData:
 * writing the sample fills eight tables in order, a second write replaces the first, and the data
 * check needs rows in every table. setUp opens the database and builds the repository and the
 * query object from it before each test, and tearDown closes it through TestData.
 */
package com.jetbrains.handson.mpp.mobile;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.sollevia.whatsat.db.DataQueries;
import com.sollevia.whatsat.db.Satellite;
import com.sollevia.whatsat.testutil.TestData;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The manifest's WhatsatApplication starts the whole app; these tests need only the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseRepositoryTest {
    private DbProvider dbProvider;
    private DatabaseRepository repository;
    private DataQueries queries;

    @Before
    public void setUp() {
        dbProvider = TestData.openDb();
        repository = new DatabaseRepository(dbProvider);
        queries = dbProvider.getDb().getDataQueries();
    }

    @After
    public void tearDown() {
        TestData.closeDb();
    }

    @Test
    public void replaceAllDataFillsAllEightTablesAndASecondCallReplacesTheFirst() {
        TestData first = new TestData();
        // writeTo stores each list of the sample through the repository; each table must then read
        // back equal to its list, in the same order.
        first.writeTo(repository);
        assertEquals(first.regions, queries.selectAllRegion().executeAsList());
        assertEquals(first.countries, queries.selectAllCountry().executeAsList());
        assertEquals(first.cities, queries.selectAllCity().executeAsList());
        assertEquals(first.satellites, queries.selectAllSatellite().executeAsList());
        assertEquals(first.beams, queries.selectAllBeam().executeAsList());
        assertEquals(first.mapPolygons, queries.selectAllMapPolygon().executeAsList());
        assertEquals(first.powers, queries.selectAllPower().executeAsList());
        assertEquals(first.lineups, queries.selectAllLineup().executeAsList());

        // Same ids with new content would break the primary keys unless the first data is gone.
        TestData second = new TestData();
        // subList gives views into the first lists, e.g. regions keeps only index 1 and countries
        // indices 1 and 2, so each table must shrink to exactly these rows.
        second.regions = first.regions.subList(1, 2);
        second.countries = first.countries.subList(1, 3);
        second.cities = first.cities.subList(2, 4);
        // Satellite id 2 is rebuilt with a new name and position while index 3 is reused as is, so
        // the table must hold exactly these two.
        second.satellites = asList(new Satellite(2, "Sat A2", "6\u00b0W", -6.0, null, null, null, null, null, null,
                null, null, null), first.satellites.get(3));
        second.beams = first.beams.subList(2, 4);
        second.mapPolygons = first.mapPolygons.subList(2, 3);
        second.powers = first.powers.subList(3, 6);
        second.lineups = first.lineups.subList(1, 2);
        second.writeTo(repository);
        assertEquals(second.regions, queries.selectAllRegion().executeAsList());
        assertEquals(second.countries, queries.selectAllCountry().executeAsList());
        assertEquals(second.cities, queries.selectAllCity().executeAsList());
        assertEquals(second.satellites, queries.selectAllSatellite().executeAsList());
        assertEquals(second.beams, queries.selectAllBeam().executeAsList());
        // polygon and power ids come from the table, so only the other columns are compared
        assertEquals(withoutIds(second.mapPolygons), withoutIds(queries.selectAllMapPolygon().executeAsList()));
        assertEquals(withoutIds(second.powers), withoutIds(queries.selectAllPower().executeAsList()));
        assertEquals(second.lineups, queries.selectAllLineup().executeAsList());
    }

    @Test
    public void doesDbContainDataOnlyWhenAllEightTablesHaveRows() {
        GeneralRepository general = new GeneralRepository(dbProvider);
        // Before any write the check is false, and after one full write it is true.
        assertFalse(general.doesDbContainData());
        new TestData().writeTo(repository);
        assertTrue(general.doesDbContainData());
        // Each pass writes the full sample with one table left empty; since a write replaces all
        // tables, exactly that table is empty afterwards.
        for (int table = 0; table < 8; table++) {
            TestData data = new TestData();
            switch (table) {
                case 0: data.regions = emptyList(); break;
                case 1: data.countries = emptyList(); break;
                case 2: data.cities = emptyList(); break;
                case 3: data.satellites = emptyList(); break;
                case 4: data.beams = emptyList(); break;
                case 5: data.mapPolygons = emptyList(); break;
                case 6: data.powers = emptyList(); break;
                // default covers table 7, the lineups.
                default: data.lineups = emptyList(); break;
            }
            data.writeTo(repository);
            // The message names the index, e.g. "table 3 empty" for satellites, so a failure shows
            // which table broke the rule.
            assertFalse("table " + table + " empty", general.doesDbContainData());
        }
    }

    /**
     * Compares rows by their toString text with the first "id: " and its digits removed, so the
     * other columns must still match in the same order.
     */
    private static List<String> withoutIds(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object row : rows) out.add(row.toString().replaceFirst("id: \\d+", ""));
        return out;
    }
}
