/*
 * Tracking event KIOSK_SUBSCRIPTION_CODE_DEACTIVATED. It stores the code under
 * SUBSCRIPTION_CODE_CODE, a different key from the one the activation event uses.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

public class SubscriptionCodeDeactivatedEvent extends SimpleTrackingEvent {

    public SubscriptionCodeDeactivatedEvent(String code) {
        super("KIOSK_SUBSCRIPTION_CODE_DEACTIVATED");
        putParameter("SUBSCRIPTION_CODE_CODE", code);
    }

}
