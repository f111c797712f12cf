/*
 * Robolectric test of AppInfoActivity opened by its deep link: it reads the versions text, checks
 * the count and names of the licence notices in the recycler, and opens one notice's licence
 * dialog. The w411dp-h731dp qualifier fixes the screen size used for layout. The helpers read only
 * the laid-out child rows, not every adapter item.
 */
package com.raltalor.purple.android.app.purple.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The about screen: versions of the app, its kiosk and presenters, and the licence notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class AppInfoActivityTest {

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
    public void showsVersionsAndNoticesAndATappedNoticesLicence() {
        host.start(AppHost.deepLink("purple://app/info/open"));
        // Waits for at least three laid-out notice rows, since the test reads the first three
        // names and taps the second row.
        assertTrue(host.runUntil(h -> h.isShowing(AppInfoActivity.class) && notices().getChildCount() >= 3, 30000));

        final String versions = ((TextView) host.current().findViewById(ViewIds.txt_versions)).getText().toString();
        for (final String line : Arrays.asList("App version: 1.0", "Kiosk: 1.0 (1)", "Presenter (Kiosk): 1.0 (1)", "Engine (Storytelling): 1.0 (1)")) {
            // Each expected line must be followed by a newline, so that for example App version:
            // 1.0 does not match inside App version: 1.01.
            assertTrue(versions, versions.contains(line + "\n"));
        }

        // The notices of the app's, the kiosk's and the presenters' licences files, and Play Services.
        assertEquals(19, notices().getAdapter().getItemCount());
        // The first three laid-out rows must carry these names in this order.
        assertEquals(Arrays.asList("Android Support Library", "Apache Commons IO", "Apache Commons Lang"), shownNames().subList(0, 3));

        // Child 1 is Apache Commons IO, whose dialog must contain Apache License text.
        notices().getChildAt(1).performClick();
        assertTrue(host.runUntil(h -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        final String licence = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(licence, licence.contains("Apache License"));
    }

    private RecyclerView notices() {
        return (RecyclerView) host.current().findViewById(ViewIds.recycler_notices);
    }

    /**
     * Collects only the names of laid-out children, which can be fewer than the adapter's 19
     * items.
     */
    private List<String> shownNames() {
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < notices().getChildCount(); i++) {
            names.add(((TextView) notices().getChildAt(i).findViewById(ViewIds.notice_name)).getText().toString());
        }
        return names;
    }
}
