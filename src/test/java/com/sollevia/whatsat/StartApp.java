/*
 * Drives a launch of the app under Robolectric with native graphics on a 360 by 640 dp
 * extra-high-density screen, saving a PNG of each screen it reaches. It resets Backend, reports a
 * Wi-Fi network, starts SplashActivity, moves to the next activity through AppHost, waits until a
 * dialog shows and prints that dialog's text.
 */
package com.sollevia.whatsat;

import android.app.Activity;
import android.net.ConnectivityManager;
import com.sollevia.whatsat.testutil.AppHost;
import com.sollevia.whatsat.testutil.Backend;
import com.sollevia.whatsat.ui.activity.splash.SplashActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command (see README): the app from its launcher, with the backend stand-in, on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.reset();
        AppHost.setNetwork(ConnectivityManager.TYPE_WIFI);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen, 1);
        screen = AppHost.next();
        AppHost.waitFor("the app to wait for the user", () -> AppHost.dialog() != null);
        show(screen, 2);
        System.out.println("Waiting for the user: dialog \"" + AppHost.dialogText() + "\"");
    }

    private static void show(Activity screen, int step) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("Screen " + step + ": " + name);
        // Files go to target/screens named by step and activity, e.g. 1-SplashActivity.png.
        AppHost.screenshot(screen, new File("target/screens/" + step + "-" + name + ".png"));
    }
}
