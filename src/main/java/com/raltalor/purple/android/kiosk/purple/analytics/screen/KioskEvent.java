/*
 * Defines the tracking event named KIOSK, which carries no extra parameters.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.screen;

import com.raltalor.purple.android.kiosk.tracking.error.PlainTrackingEvent;

public class KioskEvent extends PlainTrackingEvent {

    public KioskEvent() {
        super("KIOSK");
    }

}
