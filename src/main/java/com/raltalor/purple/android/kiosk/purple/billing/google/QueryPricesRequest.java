/*
 * Runs one price lookup for the queued SKUs against the billing helper. The result goes to an
 * InventoryHandler built from the listener and the completion action, and perform passes the same
 * SKU list twice to queryInventoryAsync.
 */
package com.raltalor.purple.android.kiosk.purple.billing.google;

import com.raltalor.purple.android.kiosk.purple.billing.PriceListener;
import com.raltalor.purple.android.kiosk.purple.billing.ProductDetails;

import java.util.Collections;
import java.util.List;

class QueryPricesRequest extends PendingRequest {

    final GoogleBillingService owner;
    final PriceListener listener;
    final List skus;

    QueryPricesRequest(GoogleBillingService owner, GoogleBillingService service, RequestType type, PriceListener listener, List skus) {
        super(service, type);
        this.owner = owner;
        this.listener = listener;
        this.skus = skus;
    }

    @Override
    protected void perform(BillingAction action) {
        InventoryHandler inventoryHandler = new InventoryHandler(listener, action);
        if (owner.iabHelper != null) {
            owner.iabHelper.queryInventoryAsync(true, skus, skus, inventoryHandler);
        } else {
            // Without a helper the listener still gets an answer, an empty map, and action.execute
            // is still called to complete the request.
            listener.onPricesLoaded(Collections.<String, ProductDetails>emptyMap());
            action.execute();
        }
    }

}
