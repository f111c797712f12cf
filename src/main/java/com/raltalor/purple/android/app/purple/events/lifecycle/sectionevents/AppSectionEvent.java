/*
 * Base for section-view events: it passes the event name to EventData and makes every subclass an
 * ErrorEvent.
 */
package com.raltalor.purple.android.app.purple.events.lifecycle.sectionevents;

import com.raltalor.purple.android.app.tracking.base.data.EventData;
import com.raltalor.purple.android.app.tracking.view.ErrorEvent;

public abstract class AppSectionEvent extends EventData implements ErrorEvent {

    protected AppSectionEvent(final String eventName) {
        super(eventName);
    }
}
