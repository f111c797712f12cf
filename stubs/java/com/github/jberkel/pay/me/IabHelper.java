// Stand-in written for this project: the in-app billing helper (pay-me) is not served by any registry. No store is behind it: it answers "unpaid".
package com.github.jberkel.pay.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.github.jberkel.pay.me.listener.OnIabPurchaseFinishedListener;
import com.github.jberkel.pay.me.listener.OnIabSetupFinishedListener;
import com.github.jberkel.pay.me.listener.QueryInventoryFinishedListener;
import com.github.jberkel.pay.me.model.Inventory;
import com.github.jberkel.pay.me.model.ItemType;
import com.github.jberkel.pay.me.model.Purchase;
import com.github.jberkel.pay.me.validator.SignatureValidator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app billing helper without a store. Setup succeeds; a purchase flow fails with
 * {@link Response#BILLING_UNAVAILABLE}, and inventory queries find no products and no purchases,
 * unless a test has set a purchase with {@link #setTestPurchase(Purchase)}. Such a purchase is
 * reported only if the signature validator accepts it. Listeners are called on the main thread,
 * after the call returns, as the store's answers would be.
 */
public class IabHelper {

    /** Purchases set by tests, by product id; empty in a normal run. */
    private static final Map<String, Purchase> TEST_PURCHASES = new LinkedHashMap<>();

    private final SignatureValidator validator;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is unused, as there is no billing service to bind to.
     */
    public IabHelper(Context context, SignatureValidator validator) {
        this.validator = validator;
    }

    /**
     * For tests: makes the stand-in store own this purchase, so a purchase flow for its product
     * succeeds and inventory queries return it.
     */
    public static void setTestPurchase(Purchase purchase) {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.put(purchase.getSku(), purchase);
        }
    }

    /**
     * For tests: forgets every purchase set with {@link #setTestPurchase(Purchase)}.
     */
    public static void clearTestPurchases() {
        synchronized (TEST_PURCHASES) {
            TEST_PURCHASES.clear();
        }
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(Response.OK, "Setup successful."));
            }
        });
    }

    /**
     * No store activity is ever started, so no activity result belongs to this helper.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The activity, request code and extra data are ignored: no store screen is started, whereas
     * the library launches one with them.
     */
    public void launchPurchaseFlow(Activity act, final String sku, final ItemType itemType, int requestCode,
                                   final OnIabPurchaseFinishedListener listener, String extraData) {
        final Purchase purchase = ownedPurchase(sku);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchase == null || purchase.getItemType() != itemType) {
                    listener.onIabPurchaseFinished(new IabResult(Response.BILLING_UNAVAILABLE,
                            "No store is available: " + sku + " cannot be bought"), null);
                } else if (!validator.validate(purchase.getOriginalJson(), purchase.getSignature())) {
                    listener.onIabPurchaseFinished(new IabResult(Response.ERROR,
                            "Signature verification failed for sku " + sku), null);
                } else {
                    listener.onIabPurchaseFinished(new IabResult(Response.OK, "Success"), purchase);
                }
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, null, listener);
    }

    /**
     * Owned purchases (only those set by tests and accepted by the validator); the stand-in knows
     * no product details, so none are returned whatever skus are asked for.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        for (Purchase purchase : ownedPurchases()) {
            if (validator.validate(purchase.getOriginalJson(), purchase.getSignature())) {
                inventory.addPurchase(purchase);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(Response.OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    private static Purchase ownedPurchase(String sku) {
        synchronized (TEST_PURCHASES) {
            return TEST_PURCHASES.get(sku);
        }
    }

    private static List<Purchase> ownedPurchases() {
        synchronized (TEST_PURCHASES) {
            return new ArrayList<>(TEST_PURCHASES.values());
        }
    }
}
