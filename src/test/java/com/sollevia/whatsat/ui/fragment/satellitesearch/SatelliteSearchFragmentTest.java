/*
 * A Robolectric test of the satellite search tab of MainActivityPhone. It finds the
 * SatelliteSearchFragment's view by searching the fragment tree and stores it in root, which every
 * helper reads, so that must happen first. Dropdowns are used through their own title, search
 * field, checkboxes and validate button. The paused main looper is advanced after each step so
 * delayed UI work runs. Orbital positions narrow the satellite list; choosing a satellite turns
 * the search button to its active background and makes search open SatelliteDetailsActivityPhone
 * with the satellite's id.
 */
package com.sollevia.whatsat.ui.fragment.satellitesearch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.main.MainActivityPhone;
import com.sollevia.whatsat.ui.activity.satellitedetails.SatelliteDetailsActivityPhone;
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownAdapter;
import com.sollevia.whatsat.view.filterabledropdownview.FilterableDropdownView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SatelliteSearchFragmentTest {
    private View root;

    @Test
    public void positionsNarrowTheSatellitesAndSearchOpensTheChosenOne() throws Exception {
        new TestData().writeToApp();
        MainActivityPhone main = Robolectric.buildActivity(MainActivityPhone.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView))
                .setSelectedItemId(R.id.navigation_satellite);
        // The lambda sets root as a side effect; polling repeats it until the fragment exists and
        // has a view.
        AppHost.waitFor("the satellite tab", () -> (root = searchView(main.getSupportFragmentManager())) != null);
        View reset = root.findViewById(R.id.toolbar_button);
        View search = root.findViewById(R.id.tv_search);
        AppHost.waitFor("both lists", () -> names(R.id.fd_satellite).size() == 4);
        // Positions are expected in this order: the western one first, then eastward.
        assertEquals(asList("5.5\u00b0W", "13\u00b0E", "19\u00b0E"), names(R.id.fd_orbital_position));
        assertEquals(asList("Sat A", "Sat B", "Sat C", "Sat D"), names(R.id.fd_satellite));
        assertFalse(reset.isEnabled());

        // No satellite chosen: search does nothing.
        search.performClick();
        // A null next-started activity means search launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pick(R.id.fd_orbital_position, "19\u00b0E", "13\u00b0E");
        // The two chosen positions leave three of the four satellites.
        AppHost.waitFor("satellites at 19E and 13E", () -> names(R.id.fd_satellite).size() == 3);
        assertEquals(asList("Sat B", "Sat C", "Sat D"), names(R.id.fd_satellite));
        assertTrue(reset.isEnabled());

        pick(R.id.fd_satellite, "Sat D");
        // The gradient background marks search as active once a satellite is chosen.
        assertEquals(R.drawable.gradient_button, shadowOf(search.getBackground()).getCreatedFromResId());
        // Once a satellite is chosen, the orbital position dropdown's title is disabled.
        assertFalse(root.findViewById(R.id.fd_orbital_position).findViewById(R.id.tv_title).isEnabled());
        search.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SatelliteDetailsActivityPhone.class.getName(), details.getComponent().getClassName());
        // Sat D has id 4; the default of -1 would show that the extra is missing.
        assertEquals(4L, details.getLongExtra("SELECTED_SATELLITE_ID", -1));

        reset.performClick();
        // Reset's delayed steps are run first, then the test waits for the full list.
        later();
        AppHost.waitFor("all satellites again", () -> names(R.id.fd_satellite).size() == 4);
        assertFalse(reset.isEnabled());
        // The grey background is back and both selections are empty.
        assertEquals(R.drawable.grey_button, shadowOf(search.getBackground()).getCreatedFromResId());
        assertTrue(selected(R.id.fd_orbital_position).isEmpty());
        assertTrue(selected(R.id.fd_satellite).isEmpty());
    }

    /** Opens the dropdown, types in its search field, ticks the named rows and validates. */
    private void pick(int dropdown, String... items) {
        View view = root.findViewById(dropdown);
        // Clicking the title opens the dropdown, and later() lets its delayed opening finish.
        view.findViewById(R.id.tv_title).performClick();
        later();
        ListView list = view.findViewById(R.id.lv_items);
        for (String item : items) {
            ((EditText) view.findViewById(R.id.et_search)).setText(item);
            AppHost.waitFor("the filter on " + item, () -> list.getAdapter().getCount() == 1);
            later();
            CheckBox row = list.getChildAt(0).findViewById(R.id.cb_check);
            // Checking the row's text guards against ticking a different item than the one named.
            assertEquals(item, row.getText().toString());
            // Clicking toggles the checkbox, so naming an item that is already ticked would untick
            // it.
            row.performClick();
        }
        // Choices take effect only after validate.
        view.findViewById(R.id.tv_validate).performClick();
        later();
    }

    /** Runs the dropdown's delayed steps. */
    private static void later() {
        // Advancing the looper clock by two seconds runs every task posted with up to that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private List<String> names(int dropdown) {
        ListAdapter adapter = ((ListView) root.findViewById(dropdown).findViewById(R.id.lv_items)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Names come from the adapter's list up to its filtered count; the cast assumes the
            // dropdown uses FilterableDropdownAdapter.
            names.add(((FilterableDropdownAdapter) adapter).getMList().get(i).getItemName());
        }
        return names;
    }

    private List<Object> selected(int dropdown) {
        return ((FilterableDropdownView) root.findViewById(dropdown)).getSelectedItems();
    }

    private static View searchView(FragmentManager manager) {
        // Depth-first search: each fragment is checked before its child fragments, and null is
        // returned when no matching fragment has a view yet.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SatelliteSearchFragment && fragment.getView() != null) {
                return fragment.getView();
            }
            View found = searchView(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
