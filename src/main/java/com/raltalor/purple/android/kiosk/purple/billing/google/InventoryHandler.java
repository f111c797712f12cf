/*
 * Turns the SKU details of a finished inventory query into a map of ProductDetails keyed by SKU
 * and passes it to the PriceListener. Only after that does it run the BillingAction. A null
 * inventory yields an empty map, and the IabResult is never inspected, so each callback calls the
 * listener once and then the action once.
 */
package com.raltalor.purple.android.kiosk.purple.billing.google;

import com.raltalor.purple.android.kiosk.purple.billing.PriceListener;
import com.raltalor.purple.android.kiosk.purple.billing.ProductDetails;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands the product details of a queried inventory to the price listener, then runs the action.
 */
class InventoryHandler implements com.github.jberkel.pay.me.listener.QueryInventoryFinishedListener {

    private final PriceListener callback;
    private final BillingAction action;

    InventoryHandler(final PriceListener priceListener, final BillingAction action) {
        callback = priceListener;
        this.action = action;
    }

    @Override
    public void onQueryInventoryFinished(com.github.jberkel.pay.me.IabResult result, com.github.jberkel.pay.me.model.Inventory inventory) {

        // A null inventory still reports an empty map, so the listener is called before the action
        // on this path too.
        if (inventory == null) {
            callback.onPricesLoaded(new HashMap<String, ProductDetails>());
            action.execute();

            return;
        }

        final Collection<com.github.jberkel.pay.me.model.SkuDetails> details = inventory.getSkuDetails();
        // The map is sized to the number of details; if a SKU appears twice, the later entry
        // replaces the earlier one.
        final Map<String, ProductDetails> prices = new HashMap<String, ProductDetails>(details.size());
        for (com.github.jberkel.pay.me.model.SkuDetails productDetail : details) {
            prices.put(productDetail.getSku(), new ProductDetailsImpl(productDetail));
        }
        callback.onPricesLoaded(prices);
        // The action runs only after the listener has received the prices.
        action.execute();
    }
}
