/*
 * Tracking event KIOSK_SUBSCRIPTION_CODE_ACTIVATED, carrying the given code under the key
 * SUBSCRIPTION_CODE.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

public class SubscriptionCodeActivatedEvent extends SimpleTrackingEvent {

    public SubscriptionCodeActivatedEvent(String subscriptionCode) {
        super("KIOSK_SUBSCRIPTION_CODE_ACTIVATED");
        putParameter("SUBSCRIPTION_CODE", subscriptionCode);
    }

}
