/*
 * Price listener that, once prices load, passes the captured product ids, status map and purchase
 * listener, together with the loaded prices, to the static purchaseKiosk.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.PurchaseListener;
import com.raltalor.purple.android.kiosk.purple.billing.PriceListener;

import java.util.List;
import java.util.Map;

final class PurchaseMapCallback implements PriceListener {

    private final List productIds;
    /**
     * This map is held as given, so any change the caller makes before prices load is seen when
     * purchaseKiosk runs.
     */
    private final Map statusMap;
    private final PurchaseListener kiosk;

    private PurchaseMapCallback(List productIds, Map statusMap, PurchaseListener kiosk) {
        this.productIds = productIds;
        this.statusMap = statusMap;
        this.kiosk = kiosk;
    }

    public static PriceListener create(List productIds, Map statusMap, PurchaseListener kiosk) {
        return new PurchaseMapCallback(productIds, statusMap, kiosk);
    }

    @Override
    public void onPricesLoaded(Map prices) {
        // The loaded prices go last, after the three captured values.
        KioskPurchasesManagerImpl.purchaseKiosk(productIds, statusMap, kiosk, prices);
    }
}
