/*
 * Tests the phone line-up result screen against data the setup rewrites before each test: three
 * satellites and three line-ups, on channels CH 2, CH 3 and CH 10. Each test builds a
 * LineUpSearchDataSerializable from seven filter lists, opens the screen through Screens.open and
 * reads the channel column to learn which line-ups matched and in what order. The tests cover row
 * contents and the tap through to satellite details, how filter lists combine, the empty result,
 * sorting by each header, and the toolbar's orientation switch, which carries over to screens
 * opened later.
 */
package com.sollevia.whatsat.ui.activity.lineupresult;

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
import com.sollevia.whatsat.db.Lineup;
import com.sollevia.whatsat.db.Satellite;
import com.sollevia.whatsat.model.LineUpSearchDataSerializable;
import com.sollevia.whatsat.testutil.Dropdowns;
import com.sollevia.whatsat.testutil.Screens;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityPhone;
import java.util.ArrayList;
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
public class LineUpResultActivityTest {
    /**
     * NONE fills the string filter slots; the satellite and encryption slots take emptyList()
     * typed by their parameter.
     */
    private static final List<String> NONE = emptyList();
    /**
     * As plain strings, CH 10 sorts before CH 2, while numerically it comes after CH 3, so the
     * expected orders show which comparison the screen uses.
     */
    private static final String X = "CH 2", Y = "CH 3", Z = "CH 10";

    @Before
    public void setUp() {
        TestData data = new TestData();
        // Satellite and beam names also mix one- and two-digit numbers: satellite 1 is SAT 10, and
        // line-up 1 is on Beam 2.
        data.satellites = asList(sat(1, "SAT 10", "13\u00b0E"), sat(2, "SAT 2", "19.2\u00b0E"), sat(3, "SAT 3", "5.5\u00b0W"));
        // X sits on satellite 1, Y on 2 and Z on 3; only X has encrypted set to 1.
        data.lineups = asList(lineup(1, 1, "Beam 2", X, "fr,en", "Kids", "HD", "11000", 1, "Premium"),
                lineup(2, 2, "Beam 10", Y, "ar", "News", "SD", "12500", 0, "Basic"),
                lineup(3, 3, "Beam 1", Z, "de", "Film", "4K", "10700", 0, "Gold"));
        data.writeToApp();
    }

    @Test
    public void rowsShowEachLineUpAndOpenTheSatellite() {
        // All three packages are listed and every other list is empty, so all line-ups match; an
        // empty list does not restrict the search.
        Activity screen = open(filters(NONE, asList("Premium", "Basic", "Gold"), emptyList(), NONE, NONE,
                emptyList(), NONE));
        // The default order is channel name ascending, comparing the numbers: 2, 3, 10.
        assertEquals(asList(X, Y, Z), channels(screen));
        View row = row(screen, R.id.rv_lineup, 0);
        // Row 0 is X, and encrypted 1 reads Encrypted; row 1 below is Y, whose 0 reads Free to
        // air.
        assertEquals(asList(X, "Premium", "SAT 10", "Beam 2", "13\u00b0E", "fr,en", "Kids", "HD", "Encrypted"),
                texts(row, R.id.tv_channel_name, R.id.tv_package, R.id.tv_satellite, R.id.tv_beam,
                        R.id.tv_orbital_position, R.id.tv_language, R.id.tv_theme, R.id.tv_resolution, R.id.tv_encryption));
        // Only the start is checked: the frequency label, a space, then the stored frequency
        // 11000.
        assertTrue(texts(row, R.id.tv_tech_info).get(0).startsWith(screen.getString(R.string.result_frequency) + " 11000"));
        assertEquals("Free to air", texts(row(screen, R.id.rv_lineup, 1), R.id.tv_encryption).get(0));

        row.performClick();
        // started() takes the intent the click requested; the details activity itself is never
        // launched.
        Intent details = started();
        assertEquals(SatelliteDetailsActivityPhone.class.getName(), details.getComponent().getClassName());
        // The extra carries satellite id 1, the one X is on.
        assertEquals(1L, details.getLongExtra("SELECTED_SATELLITE_ID", 0));
        screen.findViewById(R.id.toolbar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void valuesInAListAreAlternativesAndListsCombine() {
        // Name X or Z, and package Gold or Basic: X is Premium, so only Z passes. Values within
        // one list are alternatives, and separate lists must all hold.
        assertEquals(asList(Z), channels(open(filters(asList(X, Z), asList("Gold", "Basic"), emptyList(), NONE, NONE,
                emptyList(), NONE))));
        // "en" matches the line-up stored as "fr,en"
        assertEquals(asList(X), channels(open(filters(NONE, NONE, asList(1L, 2L), asList("en", "de"), NONE,
                emptyList(), NONE))));
        // Resolution HD or SD, with encryption true, keeps only X; with false, only Y.
        assertEquals(asList(X), channels(open(filters(NONE, NONE, emptyList(), NONE, asList("HD", "SD"),
                asList(true), NONE))));
        assertEquals(asList(Y), channels(open(filters(NONE, NONE, emptyList(), NONE, asList("HD", "SD"),
                asList(false), NONE))));
        // Language fr or ar, and theme Kids or News: X (fr,en, Kids) and Y (ar, News) pass, and Z
        // (de, Film) does not.
        assertEquals(asList(X, Y), channels(open(filters(NONE, NONE, emptyList(), asList("fr", "ar"), NONE,
                emptyList(), asList("Kids", "News")))));
    }

    @Test
    public void nothingFoundShowsTheEmptyViewAndNewSearchCloses() {
        // The only X is Premium, so asking for Basic finds nothing.
        Activity screen = open(filters(asList(X), asList("Basic"), emptyList(), NONE, NONE, emptyList(), NONE));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals(asList(screen.getString(R.string.lineup_result_empty_text)),
                texts(screen.findViewById(R.id.empty_view), R.id.tv_empty_text));
        // With no results, the toolbar's orientation button is hidden.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.toolbar_button).getVisibility());
        screen.findViewById(R.id.fl_new_search).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachHeaderSortsAndASecondTapReverses() {
        // Satellite ids 1 to 3 select all three line-ups.
        Activity screen = open(filters(NONE, NONE, asList(1L, 2L, 3L), NONE, NONE, emptyList(), NONE));
        // Ten headers, each tapped twice, give the twenty orders listed in expected.
        int[] headers = {R.id.cl_channel_name_header, R.id.cl_package_header, R.id.cl_satellite_header,
                R.id.cl_beam_header, R.id.cl_orbital_position_header, R.id.cl_language_header, R.id.cl_theme_header,
                R.id.cl_resolution_header, R.id.cl_encryption_header, R.id.cl_tech_info_header};
        // ascending then descending per header; the channel column starts ascending, so its first tap reverses;
        // encryption has equal values, which keep the order they had
        List<List<String>> expected = asList(asList(Z, Y, X), asList(X, Y, Z), asList(Y, Z, X), asList(X, Z, Y),
                asList(Y, Z, X), asList(X, Z, Y), asList(Z, X, Y), asList(Y, X, Z), asList(Z, X, Y), asList(Y, X, Z),
                asList(Y, Z, X), asList(X, Z, Y), asList(Z, X, Y), asList(Y, X, Z), asList(Z, X, Y), asList(Y, X, Z),
                asList(Y, Z, X), asList(X, Y, Z), asList(Z, X, Y), asList(Y, X, Z));
        List<List<String>> actual = new ArrayList<>();
        // The screen is not reopened between headers, so each sort begins from the order the
        // previous tap left. For example, the satellite header sorts SAT 2, SAT 3, SAT 10, which
        // gives Y, Z, X.
        for (int header : headers) {
            for (int tap = 0; tap < 2; tap++) {
                // Settling runs the delayed work the tap posts before the column is read.
                screen.findViewById(header).performClick();
                Dropdowns.settle();
                actual.add(channels(screen));
            }
        }
        assertEquals(expected, actual);
    }

    @Test
    public void phoneToolbarButtonSwitchesOrientationAndRemembersIt() {
        // Names X and Y only; the same filters are used for every screen opened below.
        LineUpSearchDataSerializable all = filters(asList(X, Y), NONE, emptyList(), NONE, NONE, emptyList(), NONE);
        Activity screen = open(all);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        screen.findViewById(R.id.toolbar_button).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // A fresh screen opened with the same filters starts in landscape, so the choice outlives
        // the activity that made it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open(all).getRequestedOrientation());
        screen.findViewById(R.id.toolbar_button).performClick();
        // Toggling back on the first screen makes later screens open in portrait again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(all).getRequestedOrientation());
    }

    private static Satellite sat(long id, String name, String position) {
        // Only id, name and orbital label are set; every other satellite field is null.
        return new Satellite(id, name, position, null, null, null, null, null, null, null, null, null, null);
    }

    private static Lineup lineup(long id, long satellite, String beam, String channel, String language, String theme,
            String resolution, String frequency, long encrypted, String pack) {
        // Every line-up gets region WEU, null transmission fields and 0 for the field after
        // encrypted.
        return new Lineup(id, satellite, beam, "WEU", channel, language, theme, resolution, null, null, null, null,
                null, frequency, encrypted, 0L, pack);
    }

    private static LineUpSearchDataSerializable filters(List<String> names, List<String> packages,
            List<Long> satellites, List<String> languages, List<String> resolutions, List<Boolean> encryption,
            List<String> themes) {
        // Each list is copied into a new ArrayList, so fixed-size asList and immutable emptyList
        // values go into the extra as plain mutable lists.
        return new LineUpSearchDataSerializable(new ArrayList<>(names), new ArrayList<>(packages),
                new ArrayList<>(satellites), new ArrayList<>(languages), new ArrayList<>(resolutions),
                new ArrayList<>(encryption), new ArrayList<>(themes));
    }

    private static Activity open(LineUpSearchDataSerializable filters) {
        // Passing rv_lineup lets Screens.open wait until that list has rows or the empty view
        // appears.
        return Screens.open(LineUpResultActivityPhone.class, filters, R.id.rv_lineup);
    }

    private static List<String> channels(Activity screen) {
        // Channel names of the rows, top to bottom as shown.
        return column(screen, R.id.rv_lineup, R.id.tv_channel_name);
    }
}
