/*
 * Price listener that, once prices load, calls the manager's onInAppPricesLoaded with the activity
 * and product id it captured, together with the loaded price map.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Activity;

import com.raltalor.purple.android.kiosk.purple.billing.PriceListener;

import java.util.Map;

final class ActivityPurchaseCallback implements PriceListener {

    private final KioskPurchasesManagerImpl presenter;
    private final Activity activity;
    private final String productId;

    private ActivityPurchaseCallback(KioskPurchasesManagerImpl presenter, Activity activity, String productId) {
        this.presenter = presenter;
        this.activity = activity;
        this.productId = productId;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; it stores each
     * argument as given, with no null checks.
     */
    public static PriceListener create(KioskPurchasesManagerImpl presenter, Activity activity, String productId) {
        return new ActivityPurchaseCallback(presenter, activity, productId);
    }

    @Override
    public void onPricesLoaded(Map prices) {
        presenter.onInAppPricesLoaded(activity, productId, prices);
    }
}
