package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The in-app browser, opened by a link to an issue the kiosk does not have, with a web page to
 * fall back to.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserActivityTest {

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
    public void loadsTheStandInsPageWithItsControls() {
        open(server.baseUrl() + "pages/website.html");
        // The decoded fallback_url value is the URL the WebView loads.
        assertEquals(server.baseUrl() + "pages/website.html", shadowOf(webView()).getLastLoadedUrl());
        // Polls until the top toolbar's title matches the page title; a null title is read as
        // empty because contentEquals throws on null.
        assertTrue(host.runUntil(h -> "Purple Demo".contentEquals(top().getTitle() == null ? "" : top().getTitle()), 5000));
        final InAppBrowserActivity browser = (InAppBrowserActivity) host.current();
        // A finished load leaves the progress bar at 100.
        assertEquals(100, browser.progressBar.getProgress());

        final Toolbar bottom = (Toolbar) browser.findViewById(ViewIds.toolbar_inapp_browser_bottom);
        assertTrue(bottom.getMenu().findItem(ViewIds.action_back).isVisible());
        // On this page back is shown while open external is hidden.
        assertFalse(bottom.getMenu().findItem(ViewIds.action_open_external).isVisible());
        bottom.findViewById(ViewIds.action_reload).performClick();
        // The reload action calls WebView.reload once, as counted by the shadow.
        assertEquals(1, shadowOf(webView()).getReloadInvocations());

        // A link of the page to another web page stays in the browser.
        final String next = server.baseUrl() + "pages/purple.html";
        // False means the client lets the WebView load the http link itself; calling the client by
        // hand does not navigate, so loadUrl below performs that load.
        assertFalse(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), next));
        webView().loadUrl(next);
        assertTrue(host.runUntil(h -> "About Purple".contentEquals(top().getTitle()), 5000));
        bottom.findViewById(ViewIds.action_back).performClick();
        // The back action calls goBack once.
        assertEquals(1, shadowOf(webView()).getGoBackInvocations());
    }

    @Test
    public void aPageTheServerDoesNotHaveShowsTheLoadErrorAndClosesTheBrowser() {
        open(server.baseUrl() + "pages/missing.html");
        assertTrue(host.runUntil(h -> errorDialog() != null, 5000));
        // After the failed load the WebView is left on about:blank.
        assertEquals("about:blank", shadowOf(webView()).getLastLoadedUrl());
        // Tapping the positive button finishes the browser; the wait ends once no
        // InAppBrowserActivity is found.
        errorDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(h -> h.find(InAppBrowserActivity.class) == null, 5000));
    }

    private void open(final String page) {
        // Uri.encode escapes the page URL so its colon and slashes stay inside the fallback_url
        // value.
        host.start(AppHost.deepLink("purple://kiosk/issue/by_external_id/web/open?fallback_url=" + Uri.encode(page)));
        assertTrue(host.runUntil(h -> h.isShowing(InAppBrowserActivity.class), 30000));
    }

    private WebView webView() {
        return (WebView) host.current().findViewById(ViewIds.webview_inapp_browser);
    }

    private Toolbar top() {
        return (Toolbar) host.current().findViewById(ViewIds.toolbar_inapp_browser_top);
    }

    /**
     * Returns the load error dialog only while it is showing and null otherwise, so a poll waits
     * for it to appear.
     */
    private AlertDialog errorDialog() {
        final WebViewLoadErrorDialogFragment fragment = host.fragment(WebViewLoadErrorDialogFragment.class);
        final Dialog dialog = fragment == null ? null : fragment.getDialog();
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }
}
