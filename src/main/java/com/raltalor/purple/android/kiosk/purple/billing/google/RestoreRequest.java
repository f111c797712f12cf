/*
 * Queries the helper's inventory for owned purchases and adds a PurchaseRecord for each to the
 * shared list. It then counts down the latch that RestoreOnSubscribe waits on and runs the
 * completion action.
 */
package com.raltalor.purple.android.kiosk.purple.billing.google;

import com.github.jberkel.pay.me.model.Purchase;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseRecord;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseType;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class RestoreRequest extends PendingRequest {

    final GoogleBillingService.RestoreOnSubscribe subscriber;
    final List purchases;
    final CountDownLatch latch;

    RestoreRequest(GoogleBillingService.RestoreOnSubscribe subscriber, GoogleBillingService service, RequestType type, List purchases, CountDownLatch latch) {
        super(service, type);
        this.subscriber = subscriber;
        this.purchases = purchases;
        this.latch = latch;
    }

    @Override
    protected void perform(BillingAction action) {
        GoogleBillingService.log.debug("executing restore");
        if (subscriber.service.iabHelper != null) {
            subscriber.service.iabHelper.queryInventoryAsync((result, inventory) -> {
                // A failed query or a null inventory leaves the list empty, but the latch is still
                // released below.
                if (result.isSuccess() && inventory != null) {
                    for (Purchase purchase : inventory.getAllPurchases()) {
                        PurchaseType purchaseType = ItemTypeMapper.toPurchaseType(purchase.getItemType());
                        purchases.add(new PurchaseRecord(purchase.getSku(), purchaseType));
                    }
                }
                // Counting down after the list is filled wakes the waiting subscriber with every
                // record in place.
                latch.countDown();
                action.execute();
            });
        } else {
            // Without a helper the latch is still released, so the waiting subscriber thread does
            // not block forever and receives an empty list.
            latch.countDown();
            action.execute();
        }
    }

}
