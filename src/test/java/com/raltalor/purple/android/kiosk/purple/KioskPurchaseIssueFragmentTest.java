/*
 * Drives the purchase of a single paid issue through the UI. openPurchaseScreen starts the app and
 * registers a listener that records purchase failures. It opens iss3, clicks the positive button
 * of the paid-issue dialog, and waits for the purchase screen and its payment options. It then
 * returns the purchase button. One test clicks it with no test purchase and expects exactly one
 * BILLING_UNAVAILABLE failure with the issue still locked. The others give IabHelper a test
 * purchase for PRODUCT_ID and expect iss3 to count as purchased, either after the click or, with
 * no click at all, after start.
 */
package com.raltalor.purple.android.kiosk.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.github.jberkel.pay.me.IabHelper;
import com.github.jberkel.pay.me.model.ItemType;
import com.github.jberkel.pay.me.model.Purchase;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.SubscriptionListener;
import com.raltalor.purple.android.kiosk.purple.a.TimeoutError;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy.BillingListener.FailureReason;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Buying a single issue from the paid-issue dialog: its buy button leads to the purchase
 * screen, whose purchase button runs the purchase through the billing service to the store
 * stand-in and back. The stand-in sells nothing, so the issue stays locked; a purchase the test
 * itself gives the store unlocks it, when bought or when restored after the kiosk's sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskPurchaseIssueFragmentTest {

    /**
     * The test purchase names this product; the purchase tests pass only if it is the product the
     * kiosk ties to iss3, and the failure entry is expected to name it.
     */
    private static final String PRODUCT_ID = "com.raltalor.purple.weekly.autumn";

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    /** The purchase failures the purchases manager reported, as "productId reason". */
    private final List<String> failures = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        // The test purchase is set on the IabHelper class, so it is cleared here to keep it from
        // reaching the next test.
        IabHelper.clearTestPurchases();
        server.stop();
    }

    @Test
    public void buyButtonReachesTheStoreWhichAnswersUnpaid() {
        final View buy = openPurchaseScreen();

        buy.performClick();

        // Waits for the first failure, then requires exactly one, in the "productId reason" form,
        // e.g. "com.raltalor.purple.weekly.autumn BILLING_UNAVAILABLE".
        assertTrue(app.host.screenText(), app.host.runUntil(h -> !failures.isEmpty(), KioskApp.TIMEOUT));
        assertEquals(Collections.singletonList(PRODUCT_ID + " " + FailureReason.BILLING_UNAVAILABLE), failures);
        assertFalse(purchases().isIssuePurchased(KioskApp.issue("iss3")));
    }

    @Test
    public void purchaseTheStoreOwnsUnlocksTheIssue() throws Exception {
        final View buy = openPurchaseScreen();
        // Set after the screen is open but before the click, so the click's purchase run is what
        // meets it.
        IabHelper.setTestPurchase(testPurchase());

        buy.performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
        assertEquals(TimeoutError.INSTANCE, purchases().getIssuePurchase(KioskApp.issue("iss3")));
        // Along with the unlock, the listener must have recorded no failure.
        assertTrue(failures.isEmpty());
    }

    @Test
    public void purchaseTheStoreOwnsIsRestoredAtTheStart() throws Exception {
        // Set before start and followed by no click, so only the work done from start can unlock
        // iss3.
        IabHelper.setTestPurchase(testPurchase());

        app.start();

        assertTrue(app.host.runUntil(h -> purchases().isIssuePurchased(KioskApp.issue("iss3")), KioskApp.TIMEOUT));
        assertEquals(TimeoutError.INSTANCE, purchases().getIssuePurchase(KioskApp.issue("iss3")));
    }

    /**
     * The purchase JSON carries PRODUCT_ID and purchaseState 0, with a signature string; the
     * constructor is declared to throw, hence the throws clause here and in the tests.
     */
    private static Purchase testPurchase() throws Exception {
        return new Purchase(ItemType.INAPP,
                "{\"orderId\":\"test-order-1\",\"productId\":\"" + PRODUCT_ID + "\",\"purchaseState\":0}", "c2lnbmF0dXJl");
    }

    /** Opens the paid issue, takes the dialog's buy button and returns the purchase screen's purchase button. */
    private View openPurchaseScreen() {
        app.start();
        // Registered after start but before the issue opens, so failures from the later click are
        // caught.
        purchases().addStateListener(new SubscriptionListener() {
            @Override
            public void onPurchaseFailure(final String productId, final FailureReason reason) {
                failures.add(productId + " " + reason);
            }
        });
        final PurpleKioskContext context = KioskApp.context();
        IssueUtils.openIssue(context, context.getPurchasesManager(), context.getMetadataManager(), KioskApp.issue("iss3"));
        // dialog() stays null until the dialog is actually showing, so the button is not taken too
        // early.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> dialog() != null, KioskApp.TIMEOUT));
        ((AlertDialog) dialog().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> purchaseScreen() != null, KioskApp.TIMEOUT));
        final KioskPurchaseIssueFragment screen = purchaseScreen();
        // Also waits for the payment options fragment, so the screen is fully built before its
        // button is returned.
        assertTrue(app.host.runUntil(h -> Screens.find(h, KioskPaymentOptionsFragment.class) != null, KioskApp.TIMEOUT));
        // The issue control button inside the purchase screen's issue info view is the purchase
        // button the tests click.
        return screen.issueInfoView.findViewById(ViewIds.btn_issue_control);
    }

    /**
     * Null unless the fragment is found, its dialog exists and that dialog is showing.
     */
    private PaidIssueDialogFragment dialog() {
        final PaidIssueDialogFragment dialog = Screens.find(app.host, PaidIssueDialogFragment.class);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /**
     * Null until the screen has its issueInfoView, which openPurchaseScreen reads from.
     */
    private KioskPurchaseIssueFragment purchaseScreen() {
        final KioskPurchaseIssueFragment screen = Screens.find(app.host, KioskPurchaseIssueFragment.class);
        return screen != null && screen.issueInfoView != null ? screen : null;
    }

    private static KioskPurchasesManager purchases() {
        return KioskApp.context().getPurchasesManager();
    }
}
