/*
 * Robolectric tests that drive the started app through AppHost against a StandInServer: an action
 * URL opens a resource page in DynamicMenuContentFragment, and the tests check its title, its
 * script bridges, its link routing and what happens when the page is missing. Each test waits for
 * the kiosk before sending the action URL, because the URL goes through the actionUrlManager of
 * the current activity cast to PurpleBaseActivity.
 */
package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.android.commons.view.webview.MetadataBridge;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A page of the downloaded resources shown from the menu, with the app's bridges for its scripts.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicMenuContentFragmentTest {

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
    public void showsTheResourcePageWithTheAppsBridgesAndRoutesItsAppLinks() {
        host.start(AppHost.launcherIntent());
        // Waits up to 30 s for the kiosk, because the next line casts host.current() to
        // PurpleBaseActivity to reach its actionUrlManager.
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 30000));
        ((PurpleBaseActivity) host.current()).actionUrlManager.handleActionUrl("purple://app/resource/dynamic/pages/about.html?label=About%20us");
        // Once the page has loaded, the app's script interface runs in it.
        assertTrue(host.runUntil(h -> script() != null && script().contains("window.purple = {"), 5000));
        final DynamicMenuContentFragment fragment = host.fragment(DynamicMenuContentFragment.class);
        // The label query parameter, decoded from About%20us, becomes the action bar title.
        assertEquals("About us", ((PurpleKioskActivity) host.current()).getSupportActionBar().getTitle());

        final ShadowWebView page = shadowOf(fragment.webView);
        // The _metadata bridge answers app_id with the app's id, demo here.
        assertEquals("demo", ((MetadataBridge) page.getJavascriptInterface("_metadata")).getMetadata("app_id"));
        // Each name must be registered as a JavaScript interface on the page's WebView, and the
        // name doubles as the failure message.
        for (final String bridge : new String[]{"_purple", "_kiosk", "_store"}) {
            assertNotNull(bridge, page.getJavascriptInterface(bridge));
        }

        // A tapped link of the page to an app screen.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(fragment.webView, "purple://app/settings/open"));
        // A true result above means the WebView does not load the purple link itself; the app
        // routes it instead, so the test waits for the settings screen.
        assertTrue(host.runUntil(h -> h.isShowing(SettingsActivity.class), 5000));
    }

    @Test
    public void missingPageLeavesTheAppOnTheKiosk() {
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 30000));
        ((PurpleBaseActivity) host.current()).actionUrlManager.handleActionUrl("purple://app/resource/dynamic/pages/missing.html?label=Nope");
        // Runs for a fixed 3 s rather than waiting on a condition, since the expected outcome is
        // that nothing changes.
        host.runFor(3000);

        assertTrue(host.isShowing(PurpleKioskActivity.class));
        assertNull(host.fragment(DynamicMenuContentFragment.class));
    }

    /**
     * Returns the last JavaScript evaluated in the fragment's WebView, or null while the fragment
     * or its WebView does not exist yet, so the runUntil condition can poll it before the page
     * shows.
     */
    private String script() {
        final DynamicMenuContentFragment fragment = host.fragment(DynamicMenuContentFragment.class);
        return fragment == null || fragment.webView == null ? null : shadowOf(fragment.webView).getLastEvaluatedJavascript();
    }
}
