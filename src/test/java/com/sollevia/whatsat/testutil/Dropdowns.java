package com.sollevia.whatsat.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.sollevia.whatsat.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Works the app's FilterableDropdownView as a user does: open, tick rows, validate; reads its rows and chips. */
public final class Dropdowns {
    private Dropdowns() {
    }

    /** Runs the main looper through the dropdown's delayed open/close steps. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the dropdown, taps the named rows and closes it with its validate button. */
    public static void pick(View dropdown, String... names) {
        dropdown.findViewById(R.id.iv_arrow).performClick();
        settle();
        ListView list = dropdown.findViewById(R.id.lv_items);
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                CheckBox row = row(list, i);
                if (row.getText().toString().equals(name)) row.performClick();
            }
        }
        dropdown.findViewById(R.id.tv_validate).performClick();
        settle();
    }

    private static CheckBox row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list).findViewById(R.id.cb_check);
    }

    /** The rows the dropdown offers. */
    public static List<String> options(View dropdown) {
        ListView list = dropdown.findViewById(R.id.lv_items);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(row(list, i).getText().toString());
        return out;
    }

    /** The chosen items, as the chips show them. */
    public static List<String> chips(View dropdown) {
        ViewGroup chips = dropdown.findViewById(R.id.cg_items);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) out.add(((TextView) chips.getChildAt(i)).getText().toString());
        return out;
    }

    public static String limit(View dropdown) {
        return ((TextView) dropdown.findViewById(R.id.tv_max_limit)).getText().toString();
    }

    public static boolean enabled(View dropdown) {
        return dropdown.findViewById(R.id.tv_title).isEnabled();
    }
}
