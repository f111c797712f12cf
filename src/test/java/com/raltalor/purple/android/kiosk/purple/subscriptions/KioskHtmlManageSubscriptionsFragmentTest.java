package com.raltalor.purple.android.kiosk.purple.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.view.webview.PurpleJsBridge;
import com.raltalor.purple.android.commons.view.webview.PurpleWebView;
import com.raltalor.purple.android.commons.view.webview.StoreJavascriptBridge;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.Screens;
import com.raltalor.purple.host.HostWebView;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * The web subscriptions screen (with kiosk_subscription_custom_ui_enabled, under the
 * private-use language qpa): the subscriptions link opens the page from the app's resources
 * instead of the native list; the page's subscribe call goes through the app's store bridge to the
 * store stand-in, whose unpaid answer comes back to the page; the page's close call, which
 * reaches the app on the bridge's thread, is handled on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "b+qpa-w411dp-h731dp-xxhdpi")
public class KioskHtmlManageSubscriptionsFragmentTest {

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
    public void pageSubscribesThroughTheStoreWhichAnswersUnpaid() {
        app.start();
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/subscriptions/open"));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> page() != null, KioskApp.TIMEOUT));
        assertNull(Screens.find(app.host, KioskManageSubscriptionsFragment.class));
        final WebView page = page();

        // what the page's script does: purple.store.subscribe(productId, callback)
        ((StoreJavascriptBridge) shadowOf(page).getJavascriptInterface("_store")).subscribe("7", "com.raltalor.purple.weekly.month");

        assertTrue(app.host.runUntil(h -> subscribeAnswer(page) != null, KioskApp.TIMEOUT));
        final String answer = subscribeAnswer(page);
        assertTrue(answer, answer.contains("\"7\"") && answer.contains("\"success\":false") && answer.contains("BILLING_UNAVAILABLE"));
        assertFalse(KioskApp.context().getPurchasesManager().isSubscribed("com.raltalor.purple.weekly.month"));
    }

    @Test
    public void pageClosedThroughTheBridgeIsHandledOnTheMainThread() throws Exception {
        app.start();
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/subscriptions/open"));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> page() != null, KioskApp.TIMEOUT));
        final PurpleWebView page = (PurpleWebView) page();
        final List<Thread> closedOn = new CopyOnWriteArrayList<>();
        page.addCloseListener(() -> closedOn.add(Thread.currentThread()));

        // what the page's script does: purple.closeView(), which reaches the app on the bridge's thread
        final Thread bridge = new Thread(((PurpleJsBridge) shadowOf(page).getJavascriptInterface("_purple"))::closeView);
        bridge.start();
        bridge.join();

        assertTrue(app.host.runUntil(h -> !closedOn.isEmpty(), KioskApp.TIMEOUT));
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), closedOn);
    }

    /** The store's answer the app gave the page's subscribe call, if it gave one yet. */
    private static String subscribeAnswer(final WebView page) {
        return ((HostWebView) Shadow.extract(page)).getEvaluatedJavascript().stream()
                .filter(script -> script.startsWith("window.purple.store._onSubscribeFinished")).findFirst().orElse(null);
    }

    /** The web view of the subscriptions page, once the page from the app's resources is loaded. */
    private WebView page() {
        final KioskHtmlManageSubscriptionsFragment fragment = Screens.find(app.host, KioskHtmlManageSubscriptionsFragment.class);
        final WebView page = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(ViewIds.webview);
        final String url = page == null ? null : shadowOf(page).getLastLoadedUrl();
        return url != null && url.startsWith("file://") && url.endsWith("/pages/subscriptions.html") ? page : null;
    }
}
