/*
 * Subscription event KIOSK_SUBSCRIPTION_PURCHASED; SubscriptionEvent fills in all of its
 * parameters.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

public class SubscriptionPurchasedEvent extends SubscriptionEvent {

    public SubscriptionPurchasedEvent(Subscription subscription) {
        super("KIOSK_SUBSCRIPTION_PURCHASED", subscription);
    }

}
