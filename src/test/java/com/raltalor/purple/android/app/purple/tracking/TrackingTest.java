/*
 * Tests that the app sends Google Analytics hits from its start and stops sending them after the
 * user opts out. One GoogleAnalytics instance is fetched per test. Because its list of hits only
 * grows, each test records the list size first and examines only the hits added after that index.
 * kioskHit scans those new hits for the kiosk-opened event, and the opt-out test flips the
 * settings toggle before restarting the kiosk.
 */
package com.raltalor.purple.android.app.purple.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.raltalor.purple.android.app.purple.R;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tracking from the app's start: kiosk actions reach Google Analytics as configured in the raw
 * tracking_config_default, until the user opts out in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    private StandInServer server;

    private final AppHost host = new AppHost();

    private Application application;

    private GoogleAnalytics analytics;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
        application = RuntimeEnvironment.getApplication();
        // Read through getHits in every check, so all assertions see the same accumulating list.
        analytics = GoogleAnalytics.getInstance(application);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingTheKioskSendsItsEventHit() {
        // Hits already recorded before this test's start are skipped by passing this index to
        // kioskHit.
        final int before = analytics.getHits().size();
        startKiosk();
        assertTrue(host.runUntil(h -> kioskHit(before) != null, 5000));
        final Map<String, String> hit = kioskHit(before);
        // &tid is the tracking id and &t the hit type in Google Analytics hit parameters.
        assertEquals(application.getString(R.string.tracking_google_analytics_id), hit.get("&tid"));
        assertEquals("event", hit.get("&t"));
    }

    @Test
    public void optOutInSettingsStopsTracking() {
        startKiosk();
        host.start(AppHost.deepLink("purple://app/settings/open"));
        assertTrue(host.runUntil(h -> h.isShowing(SettingsActivity.class), 5000));
        // The toggle must start checked, or the click below would turn tracking on instead of off.
        final CompoundButton toggle = host.current().findViewById(R.id.toggle);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // One step lets the click's work run before the kiosk is started again.
        host.step();

        final int before = analytics.getHits().size();
        startKiosk();
        // No hit may be added within 2 s of the restart; runUntil returning false means the count
        // never rose.
        assertFalse(host.runUntil(h -> analytics.getHits().size() > before, 2000));
    }

    private void startKiosk() {
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 20000));
    }

    /** The first hit since {@code from} of the kiosk being opened, as the config's templates name it. */
    private Map<String, String> kioskHit(final int from) {
        // subList from the recorded index up to the current size covers only the hits sent since
        // then.
        final List<Map<String, String>> hits = analytics.getHits();
        for (final Map<String, String> hit : hits.subList(from, hits.size())) {
            // &ec and &ea are the event category and event action; the first hit matching both is
            // returned, in the order the hits were sent.
            if ("Kiosk".equals(hit.get("&ec")) && "Opened".equals(hit.get("&ea"))) {
                return hit;
            }
        }
        // Null while no matching hit has arrived yet, so runUntil can keep polling.
        return null;
    }
}
