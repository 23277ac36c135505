/*
 * Drives the phone and tablet main screens under Robolectric. Each test fills the database from
 * TestData, builds a MainActivity subclass through start, then taps views and checks four things:
 * the bottom bar's selected item, the fragment resumed inside the selected tab's navigation host,
 * the status bar colour and the bar's visibility. Every start and tap ends with AppHost.idle
 * before anything is read. assertTab combines the bar and nested-fragment checks, and focusSearch
 * opens the satellite tab and focuses its search field for the phone and tablet bar tests.
 */
package com.sollevia.whatsat.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.jetbrains.handson.mpp.mobile.DatabaseRepository;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.test.TestActivityPhone;
import com.sollevia.whatsat.ui.fragment.home.HomeFragment;
import com.sollevia.whatsat.ui.fragment.lineupsearch.LineUpSearchFragment;
import com.sollevia.whatsat.ui.fragment.locationsearch.LocationSearchFragment;
import com.sollevia.whatsat.ui.fragment.satellitesearch.SatelliteSearchFragment;
import com.sollevia.whatsat.view.BottomNavigationViewWithListener;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen as the app starts it: the bottom bar's four tabs and the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    /**
     * Set by start; every helper below reads views through it, so start must run first in each
     * test.
     */
    private MainActivity activity;

    /**
     * Runs before each test: it writes the TestData rows through a DatabaseRepository over
     * TestData.openDb, then closes that handle before any activity is built.
     */
    @Before
    public void fillDb() {
        new TestData().writeTo(new DatabaseRepository(TestData.openDb()));
        TestData.closeDb();
    }

    /**
     * Robolectric's setup takes the activity through create, start, resume and visible; the
     * instance is kept and the app idled so the first assertion sees the home tab in place.
     */
    private void start(Class<? extends MainActivity> type) {
        activity = Robolectric.buildActivity(type).setup().get();
        AppHost.idle();
    }

    private BottomNavigationViewWithListener bar() {
        return activity.findViewById(R.id.bottomNavigationView);
    }

    /**
     * The idle after the click lets the navigation the click starts finish before the caller
     * asserts.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        AppHost.idle();
    }

    /** The fragment shown in the selected tab's NavHostFragment. */
    private Fragment shown() {
        // The activity's primary navigation fragment is the tab's host, and that host's child
        // manager's primary navigation fragment is the page on screen; a null at either level
        // throws here instead of failing an assert.
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    /**
     * Checks the selected item, the shown fragment's class (its simple name is the failure
     * message) and that the fragment is resumed.
     */
    private void assertTab(int itemId, Class<? extends Fragment> fragment) {
        assertEquals(itemId, bar().getSelectedItemId());
        assertTrue(shown().getClass().getSimpleName(), fragment.isInstance(shown()));
        assertTrue(shown().isResumed());
    }

    @Test
    public void tabsShowTheirFragmentsKeepTheirStateAndBackGoesHome() {
        start(MainActivityPhone.class);
        assertEquals(View.VISIBLE, bar().getVisibility());
        assertTab(R.id.navigation_home, HomeFragment.class);
        Fragment home = shown();
        tap(R.id.navigation_satellite);
        assertTab(R.id.navigation_satellite, SatelliteSearchFragment.class);
        Fragment satellite = shown();
        tap(R.id.navigation_location);
        assertTab(R.id.navigation_location, LocationSearchFragment.class);
        tap(R.id.navigation_lineup);
        assertTab(R.id.navigation_lineup, LineUpSearchFragment.class);
        // Coming back to the satellite tab shows the very same instance, and tapping the already
        // selected tab again does not replace it either.
        tap(R.id.navigation_satellite);
        assertSame(satellite, shown());
        tap(R.id.navigation_satellite);
        assertSame(satellite, shown());

        // Back from a non-home tab returns to the home tab and to the home fragment instance
        // captured at the start, with the bar still shown.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHost.idle();
        assertTab(R.id.navigation_home, HomeFragment.class);
        assertSame(home, shown());
        assertEquals(View.VISIBLE, bar().getVisibility());
    }

    @Test
    public void homeCardsSwitchTabs() {
        start(MainActivityPhone.class);
        // The home tab is tapped between cards so that each card is tapped from the home screen.
        tap(R.id.cv_satellite);
        assertTab(R.id.navigation_satellite, SatelliteSearchFragment.class);
        tap(R.id.navigation_home);
        tap(R.id.cv_location);
        assertTab(R.id.navigation_location, LocationSearchFragment.class);
        tap(R.id.navigation_home);
        tap(R.id.cv_lineup);
        assertTab(R.id.navigation_lineup, LineUpSearchFragment.class);
    }

    /** onPageChanged sets the status bar at once; Firebase Analytics collects nothing under Robolectric, so
     * its view_screen event cannot be read without mocking the library. */
    @Test
    public void pageChangeSetsStatusBarWhiteOnHomeAndGreyElsewhere() {
        start(MainActivityPhone.class);
        int white = ContextCompat.getColor(activity, android.R.color.white);
        int grey = ContextCompat.getColor(activity, R.color.grey);
        // Each colour is read right after performClick and before idling, so it must be set during
        // the click itself; the idle after each check lets the tab switch finish before the next
        // click.
        assertEquals(white, activity.getWindow().getStatusBarColor());
        for (int tab : new int[] {R.id.navigation_satellite, R.id.navigation_location, R.id.navigation_lineup}) {
            activity.findViewById(tab).performClick();
            assertEquals(grey, activity.getWindow().getStatusBarColor());
            AppHost.idle();
            activity.findViewById(R.id.navigation_home).performClick();
            assertEquals(white, activity.getWindow().getStatusBarColor());
            AppHost.idle();
        }
        assertEquals(white, activity.getWindow().getStatusBarColor());
    }

    /** Focuses the satellite tab's orbital position search field and returns it. */
    private View focusSearch() {
        // The wait for at least one orbital position ensures the list has loaded before the title
        // is tapped open. Advancing the main looper's clock 60 ms lets work posted within that
        // time run before the caller checks the bar.
        tap(R.id.navigation_satellite);
        View dropdown = activity.findViewById(R.id.fd_orbital_position);
        ListView items = dropdown.findViewById(R.id.lv_items);
        AppHost.waitFor("orbital positions", () -> items.getAdapter().getCount() > 0);
        dropdown.findViewById(R.id.tv_title).performClick();
        View search = dropdown.findViewById(R.id.et_search);
        assertTrue(search.requestFocus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        return search;
    }

    @Test
    public void phoneBarHidesWhileSearchHasFocus() {
        start(MainActivityPhone.class);
        View search = focusSearch();
        assertEquals(View.GONE, bar().getVisibility());
        // After focus is cleared the clock is advanced 110 ms, and only then must the bar be
        // visible again.
        search.clearFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(110));
        assertEquals(View.VISIBLE, bar().getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp-land-xhdpi")
    public void tabletBarStaysWhileSearchHasFocus() {
        // The tablet subclass under a large landscape configuration must keep the bar visible even
        // 200 ms after the search gains focus.
        start(MainActivityTablet.class);
        focusSearch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, bar().getVisibility());
    }

    @Test
    public void longPressOnHomeLogoOpensTestScreen() {
        start(MainActivityPhone.class);
        // performLongClick returns true only when a long-click listener handled it; the next
        // started activity must then be the phone test screen.
        assertTrue(activity.findViewById(R.id.toolbar_logo).performLongClick());
        assertTrue(AppHost.next() instanceof TestActivityPhone);
    }
}
