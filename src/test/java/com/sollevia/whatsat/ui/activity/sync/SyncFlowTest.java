/*
 * Runs the app's start-up and data sync paths end to end under Robolectric, against backend JSON
 * files in the directory Backend.reset returns. Tests set the network type through AppHost and
 * start the splash, sync or main activity. They then wait for a dialog whose text equals a given
 * string resource, answer it, and check row counts by opening the app's database file read-only.
 * Deleting, rewriting or moving the modification time of those files drives the error, retry and
 * update cases.
 */
package com.sollevia.whatsat.ui.activity.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.Backend;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.main.MainActivityPhone;
import com.sollevia.whatsat.ui.activity.splash.SplashActivity;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** App start, first sync and update check, through the app as it starts itself, with the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SyncFlowTest {
    /**
     * Table names in the order assertCounts indexes them; mapPolygon, at index 5, is skipped there
     * and counted on its own.
     */
    private static final String[] TABLES = {"region", "country", "city", "satellite", "beam", "mapPolygon",
            "power", "lineup"};
    /**
     * Directory of backend JSON files, refreshed before each test.
     */
    private Path data;

    @Before
    public void setUp() throws Exception {
        data = Backend.reset();
    }

    @Test
    public void splashOpensSyncScreenWhenDatabaseIsEmpty() {
        // -1 is the no-connection setting used throughout; an empty database sends the splash to
        // the sync screen.
        AppHost.setNetwork(-1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHost.next() instanceof SyncProgressActivityPhone);
    }

    @Test
    public void splashOpensMainScreenWhenEveryTableHasRows() {
        // With every table filled from TestData the splash goes straight to the main screen, even
        // without a connection.
        new TestData().writeTo(new DatabaseRepository(TestData.openDb()));
        AppHost.setNetwork(-1);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppHost.next() instanceof MainActivityPhone);
    }

    @Test
    public void firstSyncOnWifiFillsDatabaseAndOpensMainScreen() {
        AppHost.setNetwork(ConnectivityManager.TYPE_WIFI);
        startSyncScreen();
        awaitDialog(R.string.initial_sync_completed);
        // Expected rows for region, country, city, satellite, beam, power and lineup, in that
        // order.
        assertCounts(3, 6, 8, 4, 8, 43, 16);
        assertEquals(42, count("mapPolygon"));
        AppHost.clickDialog(true);
        assertTrue(AppHost.next() instanceof MainActivityPhone);
    }

    @Test
    public void onMobileDataSyncAsksFirst() {
        AppHost.setNetwork(ConnectivityManager.TYPE_MOBILE);
        startSyncScreen();
        // Declining the mobile-data question leaves no dialog and an empty satellite table; a
        // fresh sync screen asks again, and accepting then runs the full sync.
        awaitDialog(R.string.sync_over_mobile_question);
        AppHost.clickDialog(false);
        assertNull(AppHost.dialog());
        assertEquals(0, count("satellite"));

        startSyncScreen();
        awaitDialog(R.string.sync_over_mobile_question);
        AppHost.clickDialog(true);
        awaitDialog(R.string.initial_sync_completed);
        assertEquals(4, count("satellite"));
    }

    @Test
    public void withoutNetworkRetryDialogSyncsOnceConnected() {
        AppHost.setNetwork(-1);
        startSyncScreen();
        awaitDialog(R.string.no_internet_connection);
        AppHost.clickDialog(false);
        assertNull(AppHost.dialog());

        startSyncScreen();
        awaitDialog(R.string.no_internet_connection);
        // Switching to Wi-Fi before pressing retry lets the retried sync pass the network check.
        AppHost.setNetwork(ConnectivityManager.TYPE_WIFI);
        AppHost.clickDialog(true);
        awaitDialog(R.string.initial_sync_completed);
    }

    @Test
    public void backendFailureShowsDataSyncErrorAndRetrySyncsAgain() throws Exception {
        // Keeps the lineup file's bytes for restoring later, then deletes the file so the sync
        // fails.
        byte[] lineups = Files.readAllBytes(data.resolve("lineup.json"));
        Files.delete(data.resolve("lineup.json"));
        AppHost.setNetwork(ConnectivityManager.TYPE_WIFI);
        startSyncScreen();
        awaitDialog(R.string.data_sync_error);
        // cancel starts no sync: without a network a sync would ask at once
        AppHost.setNetwork(-1);
        AppHost.clickDialog(false);
        assertNull(AppHost.dialog());
        AppHost.setNetwork(ConnectivityManager.TYPE_WIFI);
        startSyncScreen();
        awaitDialog(R.string.data_sync_error);

        // With lineups restored but satellites emptied the retry still fails, and no lineup rows
        // are kept from it.
        Files.write(data.resolve("lineup.json"), lineups);
        Files.write(data.resolve("satellite.json"), "[]".getBytes(StandardCharsets.UTF_8));
        AppHost.clickDialog(true);
        awaitDialog(R.string.data_sync_error);
        assertEquals(0, count("lineup"));

        // Resetting restores every file, so the next retry completes with all 16 lineups.
        Backend.reset();
        AppHost.clickDialog(true);
        awaitDialog(R.string.initial_sync_completed);
        assertEquals(16, count("lineup"));
    }

    @Test
    public void newerBackendDataIsDownloadedAndReplacesDataOnlyWhenAccepted() throws Exception {
        AppHost.setNetwork(ConnectivityManager.TYPE_WIFI);
        startSyncScreen();
        awaitDialog(R.string.initial_sync_completed);
        AppHost.clickDialog(true);
        AppHost.next();
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_prefs), Context.MODE_PRIVATE);
        // A non-zero PREFERENCES_LAST_SYNC marks the first update check on the main screen as
        // done.
        AppHost.waitFor("the first update check", () -> preferences.getLong("PREFERENCES_LAST_SYNC", 0) != 0);

        Path satellites = data.resolve("satellite.json");
        String json = new String(Files.readAllBytes(satellites), StandardCharsets.UTF_8).trim();
        // Adds a fifth satellite by cutting the array's closing bracket and appending an object.
        // The file's modification time moves 3,600,000 ms, one hour, ahead, so the backend data
        // counts as newer than the last sync.
        Files.write(satellites, (json.substring(0, json.length() - 1) + ",{\"id\": 5, \"name\": \"Sollevia 9B\","
                + " \"orbitalPosition\": \"9\u00b0E\", \"orbitSlot\": 9.0}]").getBytes(StandardCharsets.UTF_8));
        Files.setLastModifiedTime(satellites, FileTime.fromMillis(System.currentTimeMillis() + 3_600_000));

        // Declining the download-completed dialog keeps the four satellites.
        Robolectric.buildActivity(MainActivityPhone.class).setup();
        awaitDialog(R.string.download_completed);
        AppHost.clickDialog(false);
        assertEquals(4, count("satellite"));

        // Accepting reopens a new main screen, hides the old one's progress layout and stores the
        // fifth satellite.
        Activity updated = Robolectric.buildActivity(MainActivityPhone.class).setup().get();
        awaitDialog(R.string.download_completed);
        AppHost.clickDialog(true);
        Activity reopened = AppHost.next();
        assertTrue(reopened instanceof MainActivityPhone);
        assertEquals(View.GONE, updated.findViewById(R.id.progressLayout).getVisibility());
        assertEquals(5, count("satellite"));
    }

    private static void startSyncScreen() {
        // The built activity is not kept; the tests only follow its dialogs and the database.
        Robolectric.buildActivity(SyncProgressActivityPhone.class).setup();
    }

    /**
     * Polls until the current dialog's text equals the resource string, so any other dialog still
     * showing keeps it waiting.
     */
    private static void awaitDialog(int text) {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        AppHost.waitFor("dialog \"" + expected + "\"",
                () -> AppHost.dialog() != null && AppHost.dialogText().equals(expected));
    }

    private static void assertCounts(long... counts) {
        for (int i = 0; i < counts.length; i++) {
            // Maps argument index to table index past mapPolygon, so argument 5 checks power and
            // argument 6 lineup; the table name is the failure message.
            int table = i < 5 ? i : i + 1;
            assertEquals(TABLES[table], counts[i], count(TABLES[table]));
        }
    }

    static long count(String table) {
        // Returns 0 while the database file does not exist; otherwise the read-only handle is
        // closed by try-with-resources after each count.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("whatsat.db").getPath();
        if (!new java.io.File(path).exists()) {
            return 0;
        }
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, table);
        }
    }
}
