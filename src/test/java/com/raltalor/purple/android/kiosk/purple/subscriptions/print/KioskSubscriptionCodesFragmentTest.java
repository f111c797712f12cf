/*
 * Exercises print-subscription codes entered on the subscriptions screen against the codes the
 * StandInServer knows. openCodes starts KioskApp, opens the screen with the subscriptions action
 * URL and waits until KioskSubscriptionCodesFragment has a view with its codes container visible.
 * Tests type into codeEditText, click addButton and then poll the purchases manager
 * (isIssuePurchased for iss3, getSubscriptionCodes) and the list rows tagged with the code.
 * Deleting goes through KioskDeleteSubscriptionCodeDialogFragment, found by tag in the fragment's
 * child manager. The paid issue's package download is checked through IssueContentManager.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.KioskDeleteSubscriptionCodeDialogFragment;
import com.raltalor.purple.android.kiosk.purple.Screens;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Print-subscription codes on the subscriptions screen against the stand-in's codes: a valid
 * code unlocks the paid issue of its publication and its package downloads, deleting the code locks
 * the issue again; an unknown code is rejected and not kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskSubscriptionCodesFragmentTest {

    private static final String CODE = "PRINT-AUTUMN-2016";

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, stopped in tearDown.
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void validCodeUnlocksThePaidIssue() {
        final KioskSubscriptionCodesFragment codes = openCodes();
        // Precondition: before any code is added, iss3 is locked, so the unlock seen later comes
        // from the code.
        assertFalse(purchases().isIssuePurchased(KioskApp.issue("iss3")));

        // Typing the lowercase form still yields a stored set of exactly {CODE} at the assertion
        // below, so the entry is upper-cased before it is kept.
        codes.codeEditText.setText(CODE.toLowerCase());
        codes.addButton.performClick();

        // Access to iss3 is the first sign the code was accepted.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
        // The list row appears under the upper-case tag, not the typed text.
        assertTrue(app.host.runUntil(h -> row(codes, CODE) != null, KioskApp.TIMEOUT));
        assertEquals(Collections.singleton(CODE), purchases().getSubscriptionCodes());
        // The content server takes the code for the paid issue's package.
        final IssueContentManager content = KioskApp.context().getIssueContentManager();
        final Issue issue = KioskApp.issue("iss3");
        // Downloading after the unlock shows that the content server accepts the code too; state
        // CURRENT means the package was fetched and extracted.
        content.downloadIssue(issue);
        assertTrue("state " + content.getIssueState(issue),
                app.host.runUntil(h -> content.getIssueState(issue) == IssueState.CURRENT, KioskApp.TIMEOUT));
    }

    @Test
    public void deletedCodeLocksThePaidIssueAgain() {
        final KioskSubscriptionCodesFragment codes = openCodes();
        codes.codeEditText.setText(CODE);
        codes.addButton.performClick();
        // Both the row and the access must be present before deleting, so the delete acts on a
        // code that is already stored.
        assertTrue(app.host.runUntil(h -> row(codes, CODE) != null && purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));

        // The row's delete button only opens a confirmation dialog; nothing is removed until its
        // positive button is pressed.
        row(codes, CODE).findViewById(ViewIds.btn_delete_subscription_code).performClick();
        assertTrue(app.host.runUntil(h -> deleteDialog(codes) != null, KioskApp.TIMEOUT));
        // The dialog carries the code of the row it was opened from.
        assertEquals(CODE, deleteDialog(codes).getSubscriptionCode());
        ((AlertDialog) deleteDialog(codes).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The manager revokes the access before it stores the codes left, on its own thread.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> !purchases().isIssuePurchased(KioskApp.issue("iss3"))
                && purchases().getSubscriptionCodes().isEmpty(), KioskApp.TIMEOUT));
        // The row leaves the list only after the code is gone from the manager.
        assertTrue(app.host.runUntil(h -> row(codes, CODE) == null, KioskApp.TIMEOUT));
    }

    @Test
    public void unknownCodeIsRejectedAndNotKept() {
        final KioskSubscriptionCodesFragment codes = openCodes();

        codes.codeEditText.setText("PRINT-WINTER-1999");
        codes.addButton.performClick();

        // A rejected code changes no stored state to poll for, so the loading overlay turning GONE
        // serves as the sign that the request finished.
        assertTrue(app.host.runUntil(h -> codes.loadingOverlay.getVisibility() == View.GONE, KioskApp.TIMEOUT));
        // The rejected code is not kept in the stored set.
        assertTrue(purchases().getSubscriptionCodes().isEmpty());
        assertFalse(purchases().isIssuePurchased(KioskApp.issue("iss3")));
    }

    private KioskSubscriptionCodesFragment openCodes() {
        app.start();
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/subscriptions/open"));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> shown() != null, KioskApp.TIMEOUT));
        final KioskSubscriptionCodesFragment codes = shown();
        // assertNotNull gives a clear failure if the layout has no codes container, instead of a
        // NullPointerException on the next line.
        assertNotNull(codes.getView().findViewById(ViewIds.container_subscription_codes));
        // The codes section must be visible, not just present in the layout.
        assertEquals(View.VISIBLE, codes.getView().findViewById(ViewIds.container_subscription_codes).getVisibility());
        return codes;
    }

    private KioskSubscriptionCodesFragment shown() {
        final KioskSubscriptionCodesFragment codes = Screens.find(app.host, KioskSubscriptionCodesFragment.class);
        // Returns null until the fragment has created its view, so runUntil in openCodes keeps
        // waiting.
        return codes != null && codes.getView() != null ? codes : null;
    }

    /** The row of the code in the fragment's list. */
    private static View row(final KioskSubscriptionCodesFragment codes, final String code) {
        // Expects the fragment's view to exist; it returns null while no row carries the tag.
        return codes.getView().findViewById(ViewIds.container_subscription_codes_list).findViewWithTag(code);
    }

    private static KioskDeleteSubscriptionCodeDialogFragment deleteDialog(final KioskSubscriptionCodesFragment codes) {
        final KioskDeleteSubscriptionCodeDialogFragment dialog = (KioskDeleteSubscriptionCodeDialogFragment)
                codes.getChildFragmentManager().findFragmentByTag(KioskDeleteSubscriptionCodeDialogFragment.TAG);
        // Returns the dialog only while it is showing, so a dismissed or not yet shown dialog
        // reads as null.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    private static KioskPurchasesManager purchases() {
        return KioskApp.context().getPurchasesManager();
    }
}
