package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.raltalor.purple.android.app.purple.about.AppInfoActivity;
import com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Links from outside the app: a tapped link reaches RoutingActivity, a broadcast ActionUrlReceiver.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutingActivityTest {

    private StandInServer server;

    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsLinkOpensSettings() {
        host.start(AppHost.deepLink("purple://app/settings/open"));
        assertTrue(host.runUntil(h -> h.isShowing(SettingsActivity.class), 30000));
    }

    @Test
    public void infoLinkOpensAppInfo() {
        host.start(AppHost.deepLink("purple-com.raltalor.purple.android.app.purple://app/info/open"));
        assertTrue(host.runUntil(h -> h.isShowing(AppInfoActivity.class), 30000));
    }

    @Test
    public void bookmarksLinkOpensBookmarksInTheKiosk() {
        host.start(AppHost.deepLink("purple://app/bookmarks/open"));
        // Bookmarks have no screen of their own: the kiosk must show with a BookmarksFragment
        // added.
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && h.fragment(BookmarksFragment.class) != null, 30000));
    }

    @Test
    public void legacyAppLinkIsRedirected() {
        final String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The older pkapp-<package>://<package>/action/openSettings form is built from the running
        // package name and must reach the same settings screen.
        host.start(AppHost.deepLink("pkapp-" + pkg + "://" + pkg + "/action/openSettings"));
        assertTrue(host.runUntil(h -> h.isShowing(SettingsActivity.class), 30000));
    }

    @Test
    public void broadcastActionUrlIsHandled() {
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 30000));

        // The explicit component means only ActionUrlReceiver gets the broadcast; the intent has
        // no action and carries the link as its data URI.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(null, Uri.parse("purple://app/info/open"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ActionUrlReceiver.class)));
        assertTrue(host.runUntil(h -> h.isShowing(AppInfoActivity.class), 5000));
    }

    @Test
    public void broadcastActionUrlWhileTheAppIsLeftIsLeftUnhandled() {
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 30000));
        // Leaves the app for the home screen before the broadcast is sent.
        host.home();

        // No activity is started to open the page in: the link is logged as not handled.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(null, Uri.parse("purple://app/info/open"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ActionUrlReceiver.class)));
        // Runs for a fixed 1 s, since the expected outcome is that no screen appears.
        host.runFor(1000);
        assertFalse(host.isShowing(AppInfoActivity.class));
    }
}
