/*
 * Tracking event KIOSK_PROMOTION_OPEN_ACTION, carrying the opened promotion's action URL under
 * ACTION_URL.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

public class PromotionOpenActionEvent extends SimpleTrackingEvent {

    public PromotionOpenActionEvent(String actionUrl) {
        super("KIOSK_PROMOTION_OPEN_ACTION");
        putParameter("ACTION_URL", actionUrl);
    }
}
