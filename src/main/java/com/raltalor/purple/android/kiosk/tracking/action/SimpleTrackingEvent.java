package com.raltalor.purple.android.kiosk.tracking.action;

import com.raltalor.purple.android.app.tracking.BaseTrackingEvent;
import com.raltalor.purple.android.kiosk.tracking.issueview.IssueViewEvent;

/**
 * Base of the kiosk's interaction events: a fixed name plus the parameters the subclass puts.
 */
public abstract class SimpleTrackingEvent extends BaseTrackingEvent implements IssueViewEvent {

    /**
     * Subclasses pass their fixed event name; as an IssueViewEvent it is tracked as an action.
     */
    protected SimpleTrackingEvent(final String name) {
        super(name);
    }

}
