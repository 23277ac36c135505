/*
 * Tests ApiDataSyncService against JSON files that Backend.reset prepares in a folder and each
 * test may overwrite; setUp resets them and builds the service from the WebService API. A third
 * test builds SyncProgressModel on SyncService and PreferencesManager and moves file times to
 * drive its check. city and polygon build JSON entries, write replaces one file, and
 * assertDataSyncError expects the sync to fail.
 */
package com.sollevia.whatsat.service.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.sollevia.core.exception.ApiError;
import com.sollevia.core.exception.ApiException;
import com.sollevia.whatsat.db.Beam;
import com.sollevia.whatsat.db.Lineup;
import com.sollevia.whatsat.db.MapPolygon;
import com.sollevia.whatsat.model.SyncDataModel;
import com.sollevia.whatsat.preferences.PreferencesManager;
import com.sollevia.whatsat.service.WebService;
import com.sollevia.whatsat.testutil.Backend;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.sync.SyncProgressModel;
import com.sollevia.whatsat.util.Logger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the sync maps the backend's answers, and when it fails; the update-check rule of SyncProgressModel. */
@RunWith(RobolectricTestRunner.class)
public class ApiDataSyncServiceTest {
    /**
     * Folder of the JSON files the sync reads, as returned by Backend.reset.
     */
    private Path data;
    private ApiDataSyncService service;

    @Before
    public void setUp() throws Exception {
        data = Backend.reset();
        service = new ApiDataSyncService(WebService.Companion.getInstance().getWebApi(), new Logger());
    }

    @Test
    public void mapsIdsPolygonsAndFlagsAndDropsDuplicates() throws Exception {
        // Paris appears twice and the duplicate is dropped, leaving 3 cities; countries 10 and 11
        // give 2 countries, and each region takes its country's id, so 2 regions.
        write("cities.json", "[" + city(1, "Paris", 10) + "," + city(2, "Lyon", 10) + "," + city(3, "Rome", 11)
                + "," + city(1, "Paris", 10) + "]");
        // The same satellite twice collapses to one, with id 7.
        String sat = "{\"id\": 7, \"name\": \"S7\", \"orbitalPosition\": \"7.0\u00b0E\", \"orbitSlot\": 7.0}";
        write("satellite.json", "[" + sat + "," + sat + "]");
        // Beam 70 has uplink polygons at 6, 3 and 6 and downlink polygons at 50 and null; the
        // repeated 6 and the null are dropped, leaving 3, with isUplink 0 only for the one at 50.
        // Beam 71 has no longitude360 and reads as 0.
        write("beam.json", "[{\"id\": 70, \"satelliteId\": 7, \"name\": \"B\", \"longitude360\": true, \"seq\": 2,"
                + " \"uplink\": {\"frequency\": \"14\", \"mapPolygons\": [" + polygon(6) + "," + polygon(3) + ","
                + polygon(6) + "]}, \"downlink\": {\"frequency\": \"11\", \"mapPolygons\": [" + polygon(50)
                + ", null]}}, {\"id\": 71, \"satelliteId\": 7, \"name\": \"C\"}]");
        // Two powers that differ only in id count as duplicates, so one is kept.
        String power = "\"satelliteId\": 7, \"beamId\": 70, \"cityId\": 1, \"linkType\": \"DOWNLINK\", \"power\": 50.0,"
                + " \"elevationAngle\": 30.0}";
        write("power.json", "[{\"id\": 1, " + power + ", {\"id\": 2, " + power + "]");
        // true maps to 1, and false or a missing field to 0.
        write("lineup.json", "[{\"id\": 5, \"satelliteId\": 7, \"channelName\": \"A\", \"encrypted\": true,"
                + " \"tierOneChannels\": false}, {\"id\": 6, \"satelliteId\": 7, \"channelName\": \"B\"}]");

        SyncDataModel model = service.syncData();

        assertEquals(3, model.getCities().size());
        assertEquals(2, model.getCountries().size());
        assertEquals(2, model.getRegions().size());
        // The city's country id comes from its nested country object.
        assertEquals(10L, (long) model.getCities().get(1).getCountry_id());
        assertEquals(1, model.getSatellites().size());
        assertEquals(7L, model.getSatellites().get(0).getId());
        Beam beam = model.getBeams().get(0);
        assertEquals(2, model.getBeams().size());
        assertEquals(Long.valueOf(1), beam.getLongitude360());
        assertEquals("14", beam.getUplinkFrequency());
        assertEquals("11", beam.getDownlinkFrequency());
        assertEquals(Long.valueOf(0), model.getBeams().get(1).getLongitude360());
        assertEquals(3, model.getMapPolygons().size());
        for (MapPolygon p : model.getMapPolygons()) {
            assertEquals(Long.valueOf(70), p.getBeamId());
            assertEquals(p.getPowerLevel() == 50.0 ? Long.valueOf(0) : Long.valueOf(1), p.isUplink());
        }
        assertEquals(1, model.getPowers().size());
        Lineup encrypted = model.getLineups().get(0);
        assertEquals(Long.valueOf(1), encrypted.getEncrypted());
        assertEquals(Long.valueOf(0), encrypted.getTierOneChannels());
        assertEquals(Long.valueOf(0), model.getLineups().get(1).getEncrypted());
    }

    @Test
    public void httpErrorEmptyListAndNullEntriesFailWithDataSyncError() throws Exception {
        // Three failures, each from otherwise valid files: a deleted file, answered with an HTTP
        // error, an empty list and a list holding only null.
        Files.delete(data.resolve("power.json"));
        assertDataSyncError();
        Backend.reset();
        write("beam.json", "[]");
        assertDataSyncError();
        Backend.reset();
        write("lineup.json", "[null]");
        assertDataSyncError();
    }

    @Test
    public void firstCheckIsTheBaselineAndOnlyANewerDateNeedsUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Logger logger = new Logger();
        PreferencesManager preferences = new PreferencesManager(app.getSharedPreferences("test", Context.MODE_PRIVATE));
        SyncService syncService = new SyncService(service, new MapBoxSyncService(app, logger),
                new DatabaseRepository(TestData.openDb()), logger);
        SyncProgressModel model = new SyncProgressModel(syncService, logger, preferences);
        // Milliseconds are cut to whole seconds, e.g. 1234567 becomes 1234000, so times read back
        // from the files can equal it even where they keep only seconds.
        FileTime now = FileTime.fromMillis(System.currentTimeMillis() / 1000 * 1000);
        for (String file : new String[] {"cities.json", "satellite.json", "beam.json", "power.json", "lineup.json"}) {
            Files.setLastModifiedTime(data.resolve(file), now);
        }

        // The first check stores now as the last sync and reports no update; the second sees the
        // same date and again reports none.
        assertFalse(model.checkSync().blockingGet());
        assertEquals(now.toMillis(), preferences.getLastSync());
        assertFalse(model.checkSync().blockingGet());

        // Moving one file a minute later makes the check report an update and store the newer date
        // as the last API date, while the last sync stays at now.
        Files.setLastModifiedTime(data.resolve("lineup.json"), FileTime.fromMillis(now.toMillis() + 60_000));
        assertTrue(model.checkSync().blockingGet());
        assertEquals(now.toMillis() + 60_000, preferences.getLastApiSyncDate());
        assertEquals(now.toMillis(), preferences.getLastSync());
    }

    /**
     * Passes only if syncData throws ApiException with DATA_SYNC_ERROR; success fails the test and
     * any other exception type ends it with an error.
     */
    private void assertDataSyncError() {
        try {
            service.syncData();
            fail("sync succeeded");
        } catch (ApiException e) {
            assertEquals(ApiError.DATA_SYNC_ERROR, e.getApiError());
        }
    }

    private void write(String file, String json) throws Exception {
        Files.write(data.resolve(file), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The country and its region both take the given country id, and the region's acronym is WEU.
     */
    private static String city(int id, String name, int country) {
        return "{\"id\": " + id + ", \"name\": \"" + name + "\", \"country\": {\"id\": " + country + ", \"name\": \"C"
                + country + "\", \"region\": {\"id\": " + country + ", \"name\": \"R\", \"acronym\": \"WEU\"}}}";
    }

    /**
     * The power level is also the last coordinate, so polygons with different powers differ in
     * both fields.
     */
    private static String polygon(double power) {
        return "{\"powerLevel\": " + power + ", \"coordinates\": \"[[1.0,2.0],[3.0," + power + "]]\"}";
    }
}
