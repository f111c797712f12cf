package com.raltalor.purple.android.presenter.tracking;

/**
 * Base of the presenter events that report a shown screen (an opened issue or article). They are
 * screen data and are sent through the event channel as well.
 */
public abstract class ScreenPresenterTracking extends EventPresenterTracking implements ScreenTrackingData {

    /**
     * The name takes the same path through the event base as other presenter events.
     */
    protected ScreenPresenterTracking(String name) {
        super(name);
    }
}
