package com.raltalor.purple.android.presenter.tracking;

import com.raltalor.purple.android.app.tracking.BaseTrackingEvent;

/**
 * Base of the presenter events: a named event whose parameters are filled in by the subclass.
 */
public abstract class EventPresenterTracking extends BaseTrackingEvent implements EventTrackingData {

    /**
     * Subclasses pass their event name straight through to the base tracking event.
     */
    protected EventPresenterTracking(String name) {
        super(name);
    }
}
