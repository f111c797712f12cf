/*
 * Builds the KIOSK_PUBLICATION tracking event for a publication. It attaches the publication's id
 * and display name as PUBLICATION_ID and PUBLICATION_NAME.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.screen;

import com.raltalor.purple.android.kiosk.tracking.error.PlainTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

public class PublicationEvent extends PlainTrackingEvent {

    public PublicationEvent(Publication issue) {
        super("KIOSK_PUBLICATION");
        putParameter("PUBLICATION_ID", issue.getId());
        putParameter("PUBLICATION_NAME", issue.getDisplayName());
    }

}
