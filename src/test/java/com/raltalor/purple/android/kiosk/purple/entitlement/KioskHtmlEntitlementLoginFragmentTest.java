package com.raltalor.purple.android.kiosk.purple.entitlement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.Screens;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The web entitlement login (with kiosk_entitlement_custom_ui_enabled, under the private-use
 * language qpa): the login link opens the login page from the app's resources; the page signs in
 * at the stand-in and hands the token to the app through the login action URL, which unlocks the
 * paid issue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "b+qpa-w411dp-h731dp-xxhdpi")
public class KioskHtmlEntitlementLoginFragmentTest {

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tokenTheLoginPageHandsOverUnlocksThePaidIssue() throws Exception {
        app.start();
        // handleActionUrl gives true when a handler took the URL, here the one that opens the
        // login.
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/entitlement/login/open"));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> page() != null, KioskApp.TIMEOUT));
        final WebView page = page();
        // The issue is locked before the login, so its later unlock can only come from the
        // handed-over token.
        assertFalse(purchases().isIssuePurchased(KioskApp.issue("iss3")));

        // what the page's script does: sign in at the server, then go to the app's login action URL
        final JsonObject login = login("reader", "autumn");
        // The token is URL-encoded so characters such as plus or slash survive the query string. A
        // true result means the client takes the URL itself instead of letting the web view load
        // it.
        final boolean handled = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "purple://kiosk/entitlement/login/perform?login_name=reader&token="
                        + URLEncoder.encode(login.get("accessToken").getAsString(), "UTF-8") + "&roles=subscriber");

        assertTrue(handled);
        assertTrue(app.host.screenText(), app.host.runUntil(h -> purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
    }

    @Test
    public void loginLinkWithoutRolesStillSignsIn() throws Exception {
        app.start();
        final JsonObject login = login("reader", "autumn");

        // Same hand-over without the roles parameter, sent straight to the manager without the
        // page.
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/entitlement/login/perform?login_name=reader&token="
                + URLEncoder.encode(login.get("accessToken").getAsString(), "UTF-8")));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
    }

    /** The web view of the login page, once the page from the app's resources is loaded. */
    private WebView page() {
        final KioskHtmlEntitlementLoginFragment fragment = Screens.find(app.host, KioskHtmlEntitlementLoginFragment.class);
        // Each step is guarded, so a missing fragment, view or web view yields null and the poll
        // goes on.
        final WebView page = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(ViewIds.webview);
        final String url = page == null ? null : shadowOf(page).getLastLoadedUrl();
        return url != null && url.startsWith("file://") && url.endsWith("/pages/entitlement_login.html") ? page : null;
    }

    private JsonObject login(final String username, final String password) throws Exception {
        // The path is appended directly, which relies on baseUrl ending in a slash.
        final HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "v3/entitlement/login").openConnection();
        connection.setRequestMethod("POST");
        // Needed before getOutputStream, so that the connection sends the form body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // Builds a form-encoded body, for example username=reader&password=autumn, each value
            // encoded on its own.
            out.write(("username=" + URLEncoder.encode(username, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws on an error status here, so a refused login fails the test with
        // an exception rather than returning JSON.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static KioskPurchasesManager purchases() {
        // Looked up from the app context at every call, so each poll asks the current manager.
        return KioskApp.context().getPurchasesManager();
    }
}
