package com.sollevia.whatsat.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sollevia.whatsat.R;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens a result screen with its FILTERS extra and reads its table. */
public final class Screens {
    private Screens() {
    }

    /** Starts the screen and waits until its rows or its empty view show. */
    public static <T extends Activity> T open(Class<T> type, Serializable filters, int list) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("FILTERS", filters);
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.waitFor("the results", () -> screen.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                || ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount() > 0);
        Dropdowns.settle();
        return screen;
    }

    public static View row(Activity screen, int list, int position) {
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of one column, row by row as shown. */
    public static List<String> column(Activity screen, int list, int text) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(screen, list, i).findViewById(text)).getText().toString());
        }
        return out;
    }

    /** The texts of the given views of one row. */
    public static List<String> texts(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** The activity the app asked to start last (not started). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
