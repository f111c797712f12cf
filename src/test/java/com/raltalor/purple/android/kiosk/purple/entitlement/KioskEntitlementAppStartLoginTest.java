/*
 * Starts the app with a plain AppHost and the launcher intent. The test then uses Screens to look
 * for the login and kiosk fragments through the nested fragment managers of the current screen.
 * shown counts the login only once its view exists, so the fields are touched only after the
 * fragment is laid out. After the credentials are typed and sent, the test waits for the kiosk to
 * replace the login. It then waits for a sync after which the paid issue counts as purchased.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.KioskFragment;
import com.raltalor.purple.android.kiosk.purple.Screens;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The forced entitlement login at the app's start (app start and forced login on, under the
 * private-use language qpb): the kiosk starts with the login instead of its issues, offers no way
 * around it, and shows the issues once a known user has logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "b+qpb-w411dp-h731dp-xxhdpi")
public class KioskEntitlementAppStartLoginTest {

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
    public void kioskStartsWithTheLoginUntilAKnownUserLogsIn() {
        host.start(AppHost.launcherIntent());

        assertTrue(host.screenText(), host.runUntil(h -> shown() != null, KioskApp.TIMEOUT));
        final KioskEntitlementLoginFragment login = shown();
        // The mode is stored in the arguments as the enum's ordinal, so the check compares ints.
        assertEquals(LoginMode.APP_START_LOGIN.ordinal(), login.getArguments().getInt("loginMode"));
        // While the login shows, no kiosk fragment is added anywhere on the screen.
        assertNull(Screens.find(host, KioskFragment.class));
        // forced: no cancel
        assertEquals(View.GONE, login.getView().findViewById(com.raltalor.purple.android.app.purple.ViewIds.btn_entitlement_login_cancel).getVisibility());

        login.usernameField.setText("reader");
        login.passwordField.setText("autumn");
        login.loginLogoutButton.performClick();

        // Both must hold: the kiosk has appeared and the login is gone.
        assertTrue(host.screenText(), host.runUntil(h -> Screens.find(h, KioskFragment.class) != null && shown() == null, KioskApp.TIMEOUT));
        assertTrue(host.runUntil(h -> KioskApp.isSynced()
                && KioskApp.context().getPurchasesManager().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
    }

    private KioskEntitlementLoginFragment shown() {
        final KioskEntitlementLoginFragment login = Screens.find(host, KioskEntitlementLoginFragment.class);
        // A found fragment without a view is not yet or no longer on screen, so it counts as not
        // shown.
        return login != null && login.getView() != null ? login : null;
    }
}
