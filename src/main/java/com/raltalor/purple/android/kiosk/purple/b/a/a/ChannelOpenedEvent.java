/*
 * Tracking event KIOSK_CHANNEL_OPENED, recording a publication's id and display name. Unlike
 * PublicationOpenedEvent, it adds none of the publication's properties.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

public class ChannelOpenedEvent extends SimpleTrackingEvent {

    public ChannelOpenedEvent(Publication publication) {
        super("KIOSK_CHANNEL_OPENED");

        putParameter("PUBLICATION_ID", publication.getId());
        putParameter("PUBLICATION_NAME", publication.getDisplayName());
    }

}
