/*
 * Defines the KIOSK_MY_ISSUES tracking event, which carries no extra parameters.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.screen;

import com.raltalor.purple.android.kiosk.tracking.error.PlainTrackingEvent;

public class MyIssuesEvent extends PlainTrackingEvent {

    public MyIssuesEvent() {
        super("KIOSK_MY_ISSUES");
    }

}
