/*
 * Opens the phone satellite details screen for a satellite id from TestData and checks four areas:
 * its text, its beam pager with one map fragment per beam, the intents its buttons start, and its
 * behaviour for a satellite without beams and for an early close. The open helper writes the data
 * into the app, starts the activity with the id as an extra and waits for the name to appear.
 * waitWithClock then advances the main looper's clock 100 ms per poll, because the pager is built
 * on a delay. Map pages are found by the beam id in their fragment arguments, and launches are
 * read back from the application's started-activity queue.
 */
package com.sollevia.whatsat.ui.activity.satellitedetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.db.Beam;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.satellitemap.SatelliteMapActivityPhone;
import com.sollevia.whatsat.ui.fragment.satellitemap.SatelliteMapFragment;
import io.reactivex.observers.TestObserver;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SatelliteDetailsActivityTest {
    /**
     * Used both to build intents and, through its shadow, to read which activities the screen
     * started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SatelliteDetailsActivity screen;

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Writes the test data afresh before each build; a non-empty name field shows the satellite
     * row was loaded, which the callers' assertions rely on.
     */
    private void open(long satelliteId) throws Exception {
        new TestData().writeToApp();
        Intent intent = new Intent(app, SatelliteDetailsActivityPhone.class)
                .putExtra(SatelliteDetailsActivity.SELECTED_SATELLITE_ID, satelliteId);
        screen = Robolectric.buildActivity(SatelliteDetailsActivityPhone.class, intent).setup().get();
        AppHost.waitFor("the satellite", () -> !text(R.id.tv_satellite_name).isEmpty());
    }

    /** Waits while the clock runs on, for the pager that is set up 500 ms after the beams arrive. */
    private void waitWithClock(String what, java.util.function.BooleanSupplier condition) {
        // Each poll advances the clock before testing, so a 500 ms delay elapses after about five
        // polls even when nothing else drives the looper.
        AppHost.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void showsTheSatelliteWithAPagePerBeamAndOpensTheMapAndMail() throws Exception {
        open(1);
        assertEquals("Sat B", text(R.id.tv_satellite_name));
        assertEquals("19\u00b0E", text(R.id.tv_satellite_orbital));
        assertEquals("Launch year: 2010", text(R.id.tv_satellite_launch));
        assertEquals("Desc B", text(R.id.tv_satellite_description));

        // Beams in seq order: Wide Beam (11, 360) then Europe Beam (10); the first page draws its map.
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The adapter is set only once the delayed setup has run, so null means the pager is not
        // built yet; two pages follow for the two beams.
        waitWithClock("the beam pages", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Wide Beam", text(R.id.tv_beam_name));
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        // The first page's map must end with a single label; its text, position and the camera
        // target follow from the TestData rows for beam 11.
        SatelliteMapFragment small = page(11);
        waitWithClock("the small map", () -> small.getSymbolManager$whatsat().getAnnotations().size() == 1);
        Symbol label = small.getSymbolManager$whatsat().getAnnotations().get(0);
        assertEquals("44", label.getTextField());
        assertEquals(new LatLng(30.0, 31.0), label.getLatLng());
        assertEquals(new LatLng(39.0, 16.5), small.getMapboxMap().getCameraPosition().target);
        assertEquals(View.GONE, small.getView().findViewById(R.id.tv_uplink_downlink_switch).getVisibility());
        // getDotCount is invoked by name through ReflectionHelpers; two dots match the two pages.
        assertEquals(2, (int) ReflectionHelpers.callInstanceMethod(screen.findViewById(R.id.dots_indicator), "getDotCount"));

        // View map starts the map screen with the satellite id, the current page's beam id and the
        // orbit slot; 19.2 is compared with zero tolerance, so it must arrive unchanged.
        screen.findViewById(R.id.tv_view_map).performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(SatelliteMapActivityPhone.class.getName(), map.getComponent().getClassName());
        assertEquals(1L, map.getLongExtra("SELECTED_SATELLITE_ID", -1));
        assertEquals(11L, map.getLongExtra("SELECTED_BEAM_ID", -1));
        assertEquals(19.2, map.getDoubleExtra("SELECTED_SATELLITE_ORBIT_SLOT", 0), 0);

        // On the second page, tapping that page's map overlay starts the map screen for beam 10,
        // so each page carries its own beam id.
        pager.setCurrentItem(1);
        AppHost.idle();
        assertEquals("Europe Beam", text(R.id.tv_beam_name));
        SatelliteMapFragment second = page(10);
        waitWithClock("the second map", () -> second.getSymbolManager$whatsat().getAnnotations().size() == 1);
        second.getView().findViewById(R.id.clickable).performClick();
        assertEquals(10L, shadowOf(app).getNextStartedActivity().getLongExtra("SELECTED_BEAM_ID", -1));

        // Request info starts ACTION_SENDTO with an empty mailto: data URI, putting the recipient
        // and subject in extras.
        screen.findViewById(R.id.tv_request_info).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"info@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Satellite information request", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // No mail app on the device.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an activity that nothing resolves throws; the screen
        // must show its error dialog instead, which is then dismissed with the positive button.
        screen.findViewById(R.id.tv_request_info).performClick();
        AppHost.idle();
        assertEquals("No e-mail app found.", AppHost.dialogText());
        AppHost.clickDialog(true);

        // Toolbar back finishes the activity.
        screen.findViewById(R.id.toolbar_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSatelliteWithoutBeamsHasNoMapToOpen() throws Exception {
        // Satellite 4 has no beams in the test data, so the empty view shows, the map button is
        // disabled and the beam name is hidden.
        open(4);
        waitWithClock("the empty view", () -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("Sat D", text(R.id.tv_satellite_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertFalse(screen.findViewById(R.id.tv_view_map).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_beam_name).getVisibility());
    }

    @Test
    public void closingWithin500msOfTheBeamsLeavesThePagerUnbuilt() {
        new TestData().writeToApp();
        // Built only through create, so the view model's beams stream can be subscribed before
        // start and every emission is counted by the TestObserver.
        ActivityController<SatelliteDetailsActivityPhone> controller = Robolectric.buildActivity(
                SatelliteDetailsActivityPhone.class, new Intent(app, SatelliteDetailsActivityPhone.class)
                        .putExtra(SatelliteDetailsActivity.SELECTED_SATELLITE_ID, 1L)).create();
        TestObserver<List<Beam>> beams = controller.get().getViewModel().getBeams().test();
        controller.start().resume().visible();
        // One emission means the beams arrived, which starts the 500 ms wait before the pager is
        // set up.
        AppHost.waitFor("the beams", () -> beams.valueCount() == 1);
        // Destroying inside that window and then advancing the clock 600 ms, past the delay, must
        // leave the adapter unset.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(((ViewPager) controller.get().findViewById(R.id.view_pager)).getAdapter());
    }

    /**
     * Scans every fragment in the activity's manager for a SatelliteMapFragment whose
     * SELECTED_BEAM_ID argument matches; requireArguments throws if a map fragment has none, and
     * no match fails the test.
     */
    private SatelliteMapFragment page(long beamId) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SatelliteMapFragment
                    && fragment.requireArguments().getLong(SatelliteMapFragment.SELECTED_BEAM_ID) == beamId) {
                return (SatelliteMapFragment) fragment;
            }
        }
        throw new AssertionError("no map page for beam " + beamId);
    }
}
