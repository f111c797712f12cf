package com.raltalor.purple.android.kiosk.purple.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.jberkel.pay.me.IabHelper;
import com.github.jberkel.pay.me.model.ItemType;
import com.github.jberkel.pay.me.model.Purchase;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.SubscriptionListener;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.Screens;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The native subscriptions screen from the kiosk's subscriptions link: it lists the
 * catalogue's store subscription, whose purchase button goes to the store stand-in, which sells
 * nothing; a subscription the store reports bought still needs the server's confirmation, which
 * the stand-in refuses for store receipts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskManageSubscriptionsFragmentTest {

    /**
     * One constant serves as both the row's view tag in row() and the product id the listener
     * reports, which ties the view lookup to the expected failure strings.
     */
    private static final String PRODUCT_ID = "com.raltalor.purple.weekly.month";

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
        // The test purchase is static helper state, so it is cleared whether or not the test set
        // one.
        IabHelper.clearTestPurchases();
        server.stop();
    }

    @Test
    public void subscriptionPurchaseReachesTheStoreWhichAnswersUnpaid() {
        final View row = openSubscriptions();
        // The title shown in the row comes from the catalogue entry tagged with PRODUCT_ID.
        assertEquals("Purple Weekly monthly", ((TextView) row.findViewById(ViewIds.txt_subscription_title)).getText().toString());
        final Button buy = row.findViewById(ViewIds.btn_subscription_purchase);
        // the store names no price, so the button offers a plain purchase
        assertEquals(RuntimeEnvironment.getApplication().getString(PurpleResourceIds.purchase), buy.getText().toString());
        // A disabled button would make performClick do nothing and the wait for a failure would
        // time out.
        assertTrue(buy.isEnabled());

        buy.performClick();

        // Waits for the first reported failure; screenText() is the message if none comes within
        // the timeout.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> !failures.isEmpty(), KioskApp.TIMEOUT));
        // Comparing with a singleton list requires exactly one failure, for PRODUCT_ID with
        // BILLING_UNAVAILABLE; a duplicate report would fail here.
        assertEquals(Collections.singletonList(PRODUCT_ID + " " + FailureReason.BILLING_UNAVAILABLE), failures);
        assertFalse(purchases().isSubscribed(PRODUCT_ID));
    }

    @Test
    public void storeSubscriptionTheServerCannotVerifyIsNotActive() throws Exception {
        final Button buy = openSubscriptions().findViewById(ViewIds.btn_subscription_purchase);
        // The store now returns a SUBS purchase of PRODUCT_ID with purchaseState 0. The purchase
        // step succeeds, so any failure must come from the later confirmation step.
        IabHelper.setTestPurchase(new Purchase(ItemType.SUBS,
                "{\"orderId\":\"test-order-2\",\"productId\":\"" + PRODUCT_ID + "\",\"purchaseState\":0}", "c2lnbmF0dXJl"));

        buy.performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> !failures.isEmpty(), KioskApp.TIMEOUT));
        // UNKNOWN is the reason reported when the server does not confirm the store receipt. This
        // separates it from the BILLING_UNAVAILABLE case above.
        assertEquals(Collections.singletonList(PRODUCT_ID + " " + FailureReason.UNKNOWN), failures);
        assertFalse(purchases().isSubscribed(PRODUCT_ID));
        // The unconfirmed subscription also grants no access to the paid issue iss3.
        assertFalse(purchases().isIssuePurchased(KioskApp.issue("iss3")));
    }

    /** Opens the subscriptions screen and returns the row of the catalogue's subscription. */
    private View openSubscriptions() {
        app.start();
        // The listener is registered right after start and before the screen opens. No purchase
        // can begin until a button is clicked, so no failure is missed.
        purchases().addStateListener(new SubscriptionListener() {
            @Override
            public void onPurchaseFailure(final String productId, final FailureReason reason) {
                failures.add(productId + " " + reason);
            }
        });
        // handleActionUrl returns true only when some handler took the URL, which is asserted
        // before waiting for the screen.
        assertTrue(KioskApp.context().getActionUrlManager().handleActionUrl("purple://kiosk/subscriptions/open"));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> row() != null, KioskApp.TIMEOUT));
        // The row must come from the native KioskManageSubscriptionsFragment, not the web page
        // variant.
        assertTrue(Screens.find(app.host, KioskManageSubscriptionsFragment.class) != null);
        return row();
    }

    private View row() {
        final KioskSubscriptionsFragment list = Screens.find(app.host, KioskSubscriptionsFragment.class);
        // Returns null while the list fragment is absent, its container is not yet set, or no row
        // carries the tag. That lets runUntil keep polling.
        return list == null || list.subscriptionsContainer == null ? null : list.subscriptionsContainer.findViewWithTag(PRODUCT_ID);
    }

    private static KioskPurchasesManager purchases() {
        return KioskApp.context().getPurchasesManager();
    }
}
