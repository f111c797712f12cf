package com.raltalor.purple.android.kiosk.tracking.error;

import com.raltalor.purple.android.app.tracking.BaseTrackingEvent;
import com.raltalor.purple.android.kiosk.tracking.plain.PlainEvent;

/**
 * Base of the kiosk's screen events: a fixed screen name plus the parameters the subclass puts.
 */
public abstract class PlainTrackingEvent extends BaseTrackingEvent implements PlainEvent {

    /**
     * Subclasses pass their fixed screen name; through PlainEvent it is tracked as a screen and a
     * kiosk event.
     */
    protected PlainTrackingEvent(final String name) {
        super(name);
    }

}
