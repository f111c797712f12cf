package com.raltalor.purple.android.app.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.purple.about.AppInfoActivity;
import com.raltalor.purple.android.app.purple.bookmarks.BookmarksFragment;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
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

/**
 * The drawer menu of the kiosk screen, filled from the app_menu.xml of the downloaded resources.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMenuTest {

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
    public void eachMenuEntryOpensItsScreen() {
        startKiosk();
        assertEquals(Arrays.asList("Bookmarks", "About us", "Website", "Share", "Feedback",
                "Imprint and licences", "Privacy settings", "Settings", "App info"), visibleTitles());

        tap("Bookmarks");
        assertTrue(host.runUntil(h -> h.fragment(BookmarksFragment.class) != null, 5000));
        host.back();
        assertTrue(host.runUntil(h -> h.fragment(BookmarksFragment.class) == null, 5000));

        tap("About us");
        assertTrue(host.runUntil(h -> loadedUrl(h.fragment(DynamicMenuContentFragment.class)) != null, 5000));
        assertTrue(loadedUrl(host.fragment(DynamicMenuContentFragment.class)).matches("file:///.*/resources/default/pages/about\\.html"));
        host.back();

        tap("Website");
        final Intent website = nextStarted(Intent.ACTION_VIEW);
        assertEquals("http://127.0.0.1:18080/pages/website.html", website.getDataString());

        tap("Share");
        final Intent share = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Read Purple", share.getStringExtra(Intent.EXTRA_TEXT));

        tap("Feedback");
        final Intent mail = nextStarted(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(Arrays.asList("feedback@purple.invalid"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));

        assertOpensActivity("Imprint and licences", AppInfoActivity.class);
        assertOpensActivity("Privacy settings", SettingsActivity.class);
        assertOpensActivity("Settings", SettingsActivity.class);
        assertOpensActivity("App info", AppInfoActivity.class);
    }

    @Test
    public void roleGatedEntryShowsOnlyForUserWithThatRole() {
        startKiosk();
        assertFalse(visibleTitles().contains("Subscriber news"));

        // An entitlement login hands the user's roles to the kiosk's user manager.
        final UserManager users = ((PurpleKioskActivity) host.current()).getKioskContext().getUserManager();
        users.setUserGroups(Arrays.asList("ROLE_READER", "ROLE_SUBSCRIBER"));
        assertTrue(host.runUntil(h -> visibleTitles().contains("Subscriber news"), 5000));
        tap("Subscriber news");
        assertTrue(host.runUntil(h -> loadedUrl(h.fragment(DynamicMenuContentFragment.class)) != null, 5000));
        assertTrue(loadedUrl(host.fragment(DynamicMenuContentFragment.class)).endsWith("/resources/default/pages/subscribers.html"));
        host.back();

        users.setUserGroups(null);
        assertTrue(host.runUntil(h -> !visibleTitles().contains("Subscriber news"), 5000));
    }

    private void startKiosk() {
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && menu(h) != null && menu(h).findItem(1) != null, 30000));
    }

    private void assertOpensActivity(final String title, final Class<? extends Activity> type) {
        tap(title);
        assertTrue(title, host.runUntil(h -> h.isShowing(type), 5000));
        host.back();
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 5000));
    }

    private Intent nextStarted(final String action) {
        final int before = host.startedIntents().size();
        host.runUntil(h -> h.startedIntents().size() > before, 5000);
        final List<Intent> started = host.startedIntents();
        final Intent intent = started.get(started.size() - 1);
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Taps the visible entry with this title, as the navigation view does. */
    private void tap(final String title) {
        final Menu menu = menu(host);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible() && title.contentEquals(item.getTitle())) {
                menu.performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("No entry " + title + " in " + visibleTitles());
    }

    private List<String> visibleTitles() {
        final Menu menu = menu(host);
        final List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    static Menu menu(final AppHost host) {
        final Fragment fragment = host.current() instanceof PurpleKioskActivity
                ? ((PurpleKioskActivity) host.current()).getSupportFragmentManager().findFragmentByTag("appMenu") : null;
        return fragment == null || fragment.getView() == null ? null : ((NavigationView) fragment.getView()).getMenu();
    }

    static String loadedUrl(final DynamicMenuContentFragment fragment) {
        return fragment == null || fragment.webView == null ? null : shadowOf(fragment.webView).getLastLoadedUrl();
    }
}
