/*
 * Robolectric tests of the line-up search tab of MainActivityPhone. Setup writes the default
 * TestData, switches the bottom navigation to the line-up tab and waits until the channel dropdown
 * is filled. The tests drive the dropdowns through the statically imported Dropdowns helpers. They
 * check that a choice narrows the other dropdowns while the one just used keeps its list, and that
 * search starts LineUpResultActivityPhone with a LineUpSearchDataSerializable under "FILTERS".
 * They also check that the reset button clears everything.
 */
package com.sollevia.whatsat.ui.fragment.lineupsearch;

import static com.sollevia.whatsat.testutil.Dropdowns.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollevia.whatsat.R;
import com.sollevia.whatsat.model.LineUpSearchDataSerializable;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.Screens;
import com.sollevia.whatsat.testutil.TestData;
import com.sollevia.whatsat.ui.activity.lineupresult.LineUpResultActivityPhone;
import com.sollevia.whatsat.ui.activity.main.MainActivityPhone;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LineUpSearchFragmentTest {
    /**
     * Every channel in the default TestData, in the order the channel dropdown lists them.
     */
    private static final List<String> ALL_CHANNELS = asList("Film Max", "Kids", "News 24", "Sport 1");
    private Activity main;

    @Before
    public void setUp() {
        new TestData().writeToApp();
        main = Robolectric.buildActivity(MainActivityPhone.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView))
                .setSelectedItemId(R.id.navigation_lineup);
        // Options load asynchronously, so the tests wait for all four channels before reading any
        // dropdown.
        AppHost.waitFor("the line-up options", () -> options(fd(R.id.fd_channel_name)).size() == 4);
    }

    @Test
    public void everyChoiceNarrowsTheOtherDropdownsAndOpensTheResults() {
        assertEquals(ALL_CHANNELS, options(fd(R.id.fd_channel_name)));
        // The satellite dropdown is expected in this order, not in alphabetical order.
        assertEquals(asList("Sat B", "Sat A", "Sat C", "Sat D"), options(fd(R.id.fd_satellite)));
        // "fr,en" and "ar,en" show as separate languages
        assertEquals(asList("ar", "de", "en", "fr"), options(fd(R.id.fd_language)));
        assertEquals(asList("Encrypted", "Free to air"), options(fd(R.id.fd_channel_encryption)));
        // Resolution allows at most three choices.
        assertEquals("You can select up to 3 items", limit(fd(R.id.fd_channel_resolution)));

        // Choosing the Premium package leaves two channels.
        pick(fd(R.id.fd_package), "Premium");
        AppHost.waitFor("narrowed channels", () -> options(fd(R.id.fd_channel_name)).size() == 2);
        assertEquals(asList("Film Max", "Sport 1"), options(fd(R.id.fd_channel_name)));
        // The Premium channels do not offer "fr", so it drops out of the language list.
        assertEquals(asList("ar", "de", "en"), options(fd(R.id.fd_language)));
        assertEquals(asList("Encrypted"), options(fd(R.id.fd_channel_encryption)));
        // Package was the dropdown just used, so it still offers both packages.
        assertEquals(asList("Basic", "Premium"), options(fd(R.id.fd_package)));

        pick(fd(R.id.fd_language), "en");
        AppHost.waitFor("one channel", () -> options(fd(R.id.fd_channel_name)).size() == 1);
        assertEquals(asList("Film Max"), options(fd(R.id.fd_channel_name)));
        // Language is now the latest choice, so package narrows to Premium while language keeps
        // the list it had after the Premium choice.
        assertEquals(asList("Premium"), options(fd(R.id.fd_package)));
        assertEquals(asList("Sat A"), options(fd(R.id.fd_satellite)));
        // the dropdown just used keeps its full list
        assertEquals(asList("ar", "de", "en"), options(fd(R.id.fd_language)));

        main.findViewById(R.id.tv_search).performClick();
        Intent intent = Screens.started();
        assertEquals(LineUpResultActivityPhone.class.getName(), intent.getComponent().getClassName());
        LineUpSearchDataSerializable filters = (LineUpSearchDataSerializable) intent.getSerializableExtra("FILTERS");
        // The filter lists come in this order: names, packages, satellite ids, languages,
        // resolutions, encryption and themes. Only the dropdowns actually picked are filled;
        // narrowing alone adds nothing.
        assertEquals(asList(asList(), asList("Premium"), asList(), asList("en"), asList(), asList(), asList()),
                asList(filters.getNames(), filters.getPackages(), filters.getSatelliteIds(), filters.getLanguages(),
                        filters.getResolutions(), filters.getEncryption(), filters.getThemes()));
    }

    @Test
    public void resolutionEncryptionOrThemeAloneCannotSearchAndResetClearsAll() {
        // Resolution HD alone leaves two channels.
        pick(fd(R.id.fd_channel_resolution), "HD");
        AppHost.waitFor("HD channels", () -> options(fd(R.id.fd_channel_name)).size() == 2);
        // one encryption at a time: the second choice replaces the first
        pick(fd(R.id.fd_channel_encryption), "Encrypted", "Free to air");
        assertEquals(asList("Free to air"), chips(fd(R.id.fd_channel_encryption)));
        AppHost.waitFor("HD free channels", () -> options(fd(R.id.fd_theme)).equals(asList("News")));
        pick(fd(R.id.fd_theme), "News");
        // Resolution, encryption and theme are all chosen here, yet search starts nothing.
        main.findViewById(R.id.tv_search).performClick();
        assertNull(Screens.started());

        // Adding a satellite is enough to make search start the result screen.
        pick(fd(R.id.fd_satellite), "Sat B");
        main.findViewById(R.id.tv_search).performClick();
        LineUpSearchDataSerializable filters = (LineUpSearchDataSerializable) Screens.started().getSerializableExtra("FILTERS");
        // "Sat B" arrives as satellite id 1, and "Free to air" as encryption false.
        assertEquals(asList(asList(1L), asList("HD"), asList(false), asList("News")), asList(filters.getSatelliteIds(),
                filters.getResolutions(), filters.getEncryption(), filters.getThemes()));

        // The toolbar button is the reset.
        main.findViewById(R.id.toolbar_button).performClick();
        AppHost.waitFor("all options back", () -> options(fd(R.id.fd_channel_name)).size() == 4);
        // Reset can still be updating other dropdowns after the channel list refills, so pending
        // work is run before the chips are checked.
        settle();
        for (int id : new int[] {R.id.fd_channel_name, R.id.fd_package, R.id.fd_satellite, R.id.fd_language,
                R.id.fd_channel_resolution, R.id.fd_channel_encryption, R.id.fd_theme}) {
            assertEquals(asList(), chips(fd(id)));
        }
        assertEquals(ALL_CHANNELS, options(fd(R.id.fd_channel_name)));
        // With nothing chosen, reset is disabled and search again starts nothing.
        assertFalse(main.findViewById(R.id.toolbar_button).isEnabled());
        main.findViewById(R.id.tv_search).performClick();
        assertNull(Screens.started());
    }

    private View fd(int id) {
        return main.findViewById(id);
    }
}
