/*
 * Defines the KIOSK_PUBLICATION_ALL tracking event, which carries no extra parameters.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.screen;

import com.raltalor.purple.android.kiosk.tracking.error.PlainTrackingEvent;

public class PublicationAllEvent extends PlainTrackingEvent {

    public PublicationAllEvent() {
        super("KIOSK_PUBLICATION_ALL");
    }

}
