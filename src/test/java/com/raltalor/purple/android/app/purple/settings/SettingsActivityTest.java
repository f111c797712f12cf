/*
 * Tests the tracking opt-out on the settings screen. The app is started from the launcher, and
 * settings are opened through the current activity's action URL manager. The tracking toggle is
 * clicked and the screen is left, then the value is read back from the "app_settings" preferences
 * file through a freshly built PurpleSettingsManager. Settings are then reopened to check that the
 * toggle shows the stored value.
 */
package com.raltalor.purple.android.app.purple.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.commons.persistence.KeyValueStore;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen and its tracking opt-out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Started before and stopped after each test, so every test has a server for the app's start.
     */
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
    public void trackingOptOutIsStored() {
        host.start(AppHost.launcherIntent());
        // The first start is given up to 30 s to reach the kiosk.
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 30000));

        final BooleanPreferenceView tracking = openSettings();
        // Tracking is on by default, so the click below turns it off.
        assertTrue(tracking.getPreferenceValue());
        tracking.performClick();
        assertFalse(tracking.getPreferenceValue());
        // Leaving the screen comes before the file is read, so whatever the activity does on
        // leaving has already run.
        host.back();

        // What the next start of the app reads from its settings file.
        final Application application = RuntimeEnvironment.getApplication();
        // A new manager over the same preferences file reads what is persisted, not the state held
        // by the settings screen.
        final SettingsManager stored = new PurpleSettingsManager(new KeyValueStore(application.getResources(),
                application.getSharedPreferences("app_settings", Context.MODE_PRIVATE)));
        // The default passed is true, so a false result can only come from a stored value.
        assertFalse(stored.getBoolean("pref_tracking_enabled", true));
        assertFalse(openSettings().getPreferenceValue());
    }

    private BooleanPreferenceView openSettings() {
        ((PurpleBaseActivity) host.current()).actionUrlManager.handleActionUrl("purple://app/settings/open");
        assertTrue(host.runUntil(h -> h.isShowing(SettingsActivity.class), 5000));
        // Takes the first child of the settings container as the tracking view; the cast fails if
        // another preference is listed first.
        return (BooleanPreferenceView) ((ViewGroup) host.current().findViewById(ViewIds.container_settings)).getChildAt(0);
    }
}
