/*
 * Price listener that, once prices load, calls the manager's onSubscriptionPricesLoaded with the
 * activity and product id it captured. It has the same shape as the in-app callback but targets
 * the subscription path instead.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Activity;

import com.raltalor.purple.android.kiosk.purple.billing.PriceListener;

import java.util.Map;

final class ActivityStatusCallback implements PriceListener {

    private final KioskPurchasesManagerImpl presenter;
    private final Activity activity;
    private final String productId;

    private ActivityStatusCallback(KioskPurchasesManagerImpl presenter, Activity activity, String productId) {
        this.presenter = presenter;
        this.activity = activity;
        this.productId = productId;
    }

    /**
     * This is the only way to build an instance; the arguments are kept as given and used only
     * when onPricesLoaded fires.
     */
    public static PriceListener create(KioskPurchasesManagerImpl presenter, Activity activity, String productId) {
        return new ActivityStatusCallback(presenter, activity, productId);
    }

    @Override
    public void onPricesLoaded(Map prices) {
        presenter.onSubscriptionPricesLoaded(activity, productId, prices);
    }
}
