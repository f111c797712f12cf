/*
 * Defines the tracking event named KIOSK_MANAGE_SUBSCRIPTIONS, which carries no extra parameters.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.screen;

import com.raltalor.purple.android.kiosk.tracking.error.PlainTrackingEvent;

public class ManageSubscriptionsEvent extends PlainTrackingEvent {

    public ManageSubscriptionsEvent() {
        super("KIOSK_MANAGE_SUBSCRIPTIONS");
    }

}
