package com.raltalor.purple.host;

import android.content.Intent;

import com.raltalor.purple.android.app.purple.RoutingActivity;
import com.raltalor.purple.android.app.purple.splash.SplashActivity;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in server and the app from its launcher, or a deep
 * link (-Dpurple.uri=purple://app/settings/open) as a VIEW intent to RoutingActivity, follows the
 * activities it starts, then prints the screen and writes it to a PNG (-Dpurple.png, by default
 * target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        // Stopped in the finally block, even when the app or the wait fails.
        final StandInServer server = StandInServer.fromProject().start();
        try {
            final String uri = System.getProperty("purple.uri");
            // An unset or empty purple.uri starts from the launcher.
            final Intent intent = uri == null || uri.isEmpty() ? AppHost.launcherIntent() : AppHost.deepLink(uri);
            final AppHost host = new AppHost().start(intent);
            final long waitMillis = Long.getLong("purple.wait", 15000L);
            // Waits until neither the splash nor the routing activity is current, for at most
            // purple.wait ms (15000 by default); the result is not checked, so a timeout still
            // prints whatever screen is shown.
            host.runUntil(h -> !(h.current() instanceof SplashActivity) && !(h.current() instanceof RoutingActivity), waitMillis);
            // Lets the screen settle: downloads, syncs and dialogs that follow the first screen.
            host.runFor(Long.getLong("purple.settle", 3000L));
            System.out.println("=== screen ===");
            System.out.print(host.screenText());
            // A relative path resolves against the working directory.
            final File png = new File(System.getProperty("purple.png", "target/screen.png"));
            host.writeScreenshot(png);
            System.out.println("=== screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
