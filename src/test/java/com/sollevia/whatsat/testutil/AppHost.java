/*
 * Drives the Android side of app tests under Robolectric. idle runs the main-looper work that is
 * due now, and waitFor repeats idle with short sleeps so work finishing on other threads can post
 * back before a condition is checked. next uses waitFor to catch the app's next requested activity
 * and brings it up through Robolectric's lifecycle. setNetwork swaps what the ConnectivityManager
 * shadow reports as the active network. dialog, dialogText and clickDialog read and press the
 * showing dialog, and screenshot draws the activity window plus any showing dialog into one PNG.
 */
package com.sollevia.whatsat.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.sollevia.whatsat.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Plays the part of the Android system for the app under Robolectric: runs its loopers, starts the
 * activities it asks for, sets the network and reads its dialogs. */
public final class AppHost {
    private AppHost() {
    }

    public static void idle() {
        // Runs only the tasks already due on the main looper; tasks posted with a delay stay
        // queued until looper time is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while background work goes on, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 30 second limit is wall-clock time, not looper time, because the awaited work runs
        // on real background threads.
        long deadline = System.currentTimeMillis() + 30_000;
        // Idles once before the first check so work already posted to the main thread can meet the
        // condition without any sleep.
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // A 50 ms pause gives background threads time to progress; each pass then idles
                // again so whatever they posted reaches the UI before the next check.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Waits for the app to start an activity, and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so each call to next takes
        // exactly one start request; the one-element array lets the lambda hand that intent out.
        waitFor("an activity start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        try {
            // The class is resolved from the component name the app set on the intent.
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            // setup() takes the activity through create, start, post-create, resume and visible,
            // with this intent as its getIntent().
            Activity activity = Robolectric.buildActivity(type, started[0]).setup().get();
            // Runs the work the activity posted while starting, before the caller inspects it.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** type: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE; -1 for no network. */
    public static void setNetwork(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo leaves the manager with no active network; otherwise it reports a
        // connected, available network of the given type with subtype 0.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /** The app's dialog_popup dialog on screen, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has since been dismissed, so isShowing filters
        // a closed one out.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String dialogText() {
        // dialog() returns null when nothing is showing, so this call and clickDialog then throw
        // NullPointerException.
        return ((TextView) dialog().findViewById(R.id.tv_dialog_text)).getText().toString();
    }

    public static void clickDialog(boolean positive) {
        dialog().findViewById(positive ? R.id.tv_dialog_positive_button : R.id.tv_dialog_negative_button)
                .performClick();
        // Runs what the button's click handler posted, such as a dismissal or a follow-up screen.
        idle();
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1×1, because createBitmap rejects a zero width or
        // height, which a window that has not been laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        Dialog dialog = dialog();
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // A second canvas on the same bitmap draws the dialog over the activity, centred: a
            // 720-pixel-wide window and a 600-pixel-wide dialog shift it right by 60.
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f,
                    (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
