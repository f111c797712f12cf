/*
 * Tracking event KIOSK_PUBLICATION_OPENED, recording the publication's id and display name, then
 * each of its properties under the upper-cased property name.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import org.apache.commons.lang3.StringUtils;

import java.util.Locale;

public class PublicationOpenedEvent extends SimpleTrackingEvent {

    public PublicationOpenedEvent(Publication publication) {
        super("KIOSK_PUBLICATION_OPENED");

        putParameter("PUBLICATION_ID", publication.getId());
        putParameter("PUBLICATION_NAME", publication.getDisplayName());
        for (Property property : publication.getProperties()) {
            // English-locale upper-casing keeps keys stable on every device locale; a property
            // named color becomes COLOR. A property named publication_id would be put under the
            // PUBLICATION_ID key set above.
            putParameter(StringUtils.upperCase(property.getName(), Locale.ENGLISH), property.getValue());
        }
    }

}
