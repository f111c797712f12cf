package com.raltalor.purple.android.kiosk.purple.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.Screens;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.stubs.server.StandInServer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The native entitlement login from the kiosk's login link against the stand-in's users: a
 * known user's login unlocks the paid issue, whose package the server then hands out; a user
 * whose reply carries no roles is signed in too; a wrong password shows the login error dialog;
 * the send action does not log in without a user name; logout locks the issue again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskEntitlementLoginFragmentTest {

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    @Before
    public void setUp() throws Exception {
        // Each test gets its own running server, and JUnit runs tearDown even when the test fails,
        // so no server outlives its test.
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginOfAKnownUserUnlocksThePaidIssue() {
        final KioskEntitlementLoginFragment login = openLogin();
        // The paid issue starts locked, so its purchased state at the end of this test can only
        // come from the login.
        assertFalse(purchases().isIssuePurchased(KioskApp.issue("iss3")));

        login.usernameField.setText("reader");
        login.passwordField.setText("autumn");
        login.loginLogoutButton.performClick();

        // runUntil polls the condition until it holds or the timeout ends; on failure the screen
        // text becomes the assertion message.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
        assertEquals("reader", entitlement(login).getUsername());
        // The content server takes the user's token for the paid issue's package.
        final IssueContentManager content = KioskApp.context().getIssueContentManager();
        final Issue issue = KioskApp.issue("iss3");
        // The download finishes asynchronously, so the test waits for CURRENT before it looks for
        // the unpacked page file.
        content.downloadIssue(issue);
        assertTrue("state " + content.getIssueState(issue),
                app.host.runUntil(h -> content.getIssueState(issue) == IssueState.CURRENT, KioskApp.TIMEOUT));
        assertTrue(new File(content.getIssueFile(issue), "page1.xml").isFile());
    }

    @Test
    public void loginOfAUserWhoseReplyHasNoRolesSignsIn() {
        final KioskEntitlementLoginFragment login = openLogin();
        final List<EntitlementManager.LoginState> states = new ArrayList<>();
        // Only the first element of each emitted pair, the new login state, is recorded, so later
        // asserts can count states.
        entitlement(login).loginStateChanges().subscribe(pair -> states.add(pair.first));

        login.usernameField.setText("visitor");
        login.passwordField.setText("visitor");
        login.loginLogoutButton.performClick();

        // The test passes as soon as LOGGED_IN appears among the recorded states, whatever states
        // came before it.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> states.contains(EntitlementManager.LoginState.LOGGED_IN), KioskApp.TIMEOUT));
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorDialog() {
        final KioskEntitlementLoginFragment login = openLogin();

        login.usernameField.setText("reader");
        login.passwordField.setText("spring");
        login.loginLogoutButton.performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> errorDialog(login) != null, KioskApp.TIMEOUT));
        // The dialog's message view is the platform's android.R.id.message, so the check compares
        // the exact resource text.
        final TextView message = errorDialog(login).getDialog().findViewById(android.R.id.message);
        assertEquals(text(PurpleResourceIds.entitlement_error_wrong_password), message.getText().toString());
        assertFalse(entitlement(login).isLoggedIn());
        assertFalse(purchases().isIssuePurchased(KioskApp.issue("iss3")));
    }

    @Test
    public void sendWithAnEmptyUserNameIsRefused() {
        final KioskEntitlementLoginFragment login = openLogin();
        final List<EntitlementManager.LoginState> states = new ArrayList<>();
        entitlement(login).loginStateChanges().subscribe(pair -> states.add(pair.first));

        login.usernameField.setText("");
        login.passwordField.setText("autumn");
        // First send: the user name is empty, so the send action is expected to start no login.
        login.passwordField.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // the same action with the user name filled in does log in
        login.usernameField.setText("reader");
        login.passwordField.onEditorAction(EditorInfo.IME_ACTION_SEND);

        assertTrue(app.host.runUntil(h -> entitlement(login).isLoggedIn(), KioskApp.TIMEOUT));
        // Exactly one LOGGING_IN among the recorded states shows that only the second send, with
        // the name filled in, started a login.
        assertEquals(1, Collections.frequency(states, EntitlementManager.LoginState.LOGGING_IN));
    }

    @Test
    public void logoutLocksThePaidIssueAgain() {
        KioskEntitlementLoginFragment login = openLogin();
        login.usernameField.setText("reader");
        login.passwordField.setText("autumn");
        login.loginLogoutButton.performClick();
        assertTrue(app.host.runUntil(h -> purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));

        // A successful login leaves the screen, so the test must wait for it to close and open it
        // again to reach the logout button.
        login = reopenLogin();
        assertEquals(text(PurpleResourceIds.entitlement_logout), login.loginLogoutButton.getText().toString());
        login.loginLogoutButton.performClick();
        // login is reassigned above, so the lambda needs this effectively final copy.
        final KioskEntitlementLoginFragment shown = login;
        assertTrue(app.host.runUntil(h -> logoutDialog(shown) != null, KioskApp.TIMEOUT));
        ((AlertDialog) logoutDialog(login).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> !purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
        assertFalse(entitlement(login).isLoggedIn());
        assertNull(entitlement(login).getUsername());
    }

    private KioskEntitlementLoginFragment openLogin() {
        app.start();
        // handleActionUrl must return true, meaning the URL was handled; otherwise the wait below
        // would only time out.
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/entitlement/login/open"));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> shown() != null, KioskApp.TIMEOUT));
        return shown();
    }

    /** Opens the login again from the kiosk once a login has left it. */
    private KioskEntitlementLoginFragment reopenLogin() {
        // Without waiting for the old fragment to go, shown() could still return it and the
        // reopened screen would never be checked.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> shown() == null, KioskApp.TIMEOUT));
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/entitlement/login/open"));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> shown() != null, KioskApp.TIMEOUT));
        return shown();
    }

    private static KioskEntitlementLoginErrorDialogFragment errorDialog(final KioskEntitlementLoginFragment login) {
        final KioskEntitlementLoginErrorDialogFragment dialog = (KioskEntitlementLoginErrorDialogFragment)
                login.getChildFragmentManager().findFragmentByTag(KioskEntitlementLoginErrorDialogFragment.TAG);
        // Returns the fragment only while its dialog exists and is showing, so runUntil can poll
        // for a non-null result.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    private static KioskEntitlementLogoutDialogFragment logoutDialog(final KioskEntitlementLoginFragment login) {
        final KioskEntitlementLogoutDialogFragment dialog = (KioskEntitlementLogoutDialogFragment)
                login.getChildFragmentManager().findFragmentByTag(KioskEntitlementLogoutDialogFragment.TAG);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    private static EntitlementManager entitlement(final KioskEntitlementLoginFragment login) {
        // Assumes the fragment's current presenter is an EntitlementPresenter; any other presenter
        // fails here with a ClassCastException.
        return ((EntitlementPresenter) login.getCurrentPresenter()).entitlementManager;
    }

    private KioskEntitlementLoginFragment shown() {
        final KioskEntitlementLoginFragment login = Screens.find(app.host, KioskEntitlementLoginFragment.class);
        // A fragment counts as shown only once its view exists, since the tests read its fields
        // right away.
        return login != null && login.getView() != null ? login : null;
    }

    private static String text(final int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static KioskPurchasesManager purchases() {
        return KioskApp.context().getPurchasesManager();
    }
}
