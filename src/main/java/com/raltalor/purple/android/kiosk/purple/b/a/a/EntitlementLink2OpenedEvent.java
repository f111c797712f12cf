/*
 * Tracking event KIOSK_ENTITLEMENT_LINK2_OPENED; it puts the given label and URL under the keys
 * LABEL and URL.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

public class EntitlementLink2OpenedEvent extends SimpleTrackingEvent {

    public EntitlementLink2OpenedEvent(String label, String url) {
        super("KIOSK_ENTITLEMENT_LINK2_OPENED");
        putParameter("LABEL", label);
        putParameter("URL", url);
    }

}
