/*
 * Subscription event KIOSK_SUBSCRIPTION_PURCHASE_CANCELLED; all of its parameters come from
 * SubscriptionEvent.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

public class SubscriptionPurchaseCancelledEvent extends SubscriptionEvent {

    public SubscriptionPurchaseCancelledEvent(Subscription subscription) {
        super("KIOSK_SUBSCRIPTION_PURCHASE_CANCELLED", subscription);

    }

}
