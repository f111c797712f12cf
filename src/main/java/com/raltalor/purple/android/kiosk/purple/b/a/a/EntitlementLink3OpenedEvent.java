/*
 * Tracking event KIOSK_ENTITLEMENT_LINK3_OPENED, storing the caller's label and URL as the LABEL
 * and URL parameters.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

public class EntitlementLink3OpenedEvent extends SimpleTrackingEvent {

    public EntitlementLink3OpenedEvent(String label, String url) {
        super("KIOSK_ENTITLEMENT_LINK3_OPENED");
        putParameter("LABEL", label);
        putParameter("URL", url);
    }

}
