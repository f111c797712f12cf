/*
 * Implements the presenter tracking service by handing every screen and event record, unchanged,
 * to the one tracking manager given at construction. Both methods share that single call, so any
 * filtering or opt-out is left to the manager.
 */
package com.raltalor.purple.android.app.purple.presenter;

import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.tracking.EventTrackingData;
import com.raltalor.purple.android.presenter.tracking.ScreenTrackingData;

/**
 * Adapter that forwards events fired by the presenters to the {@link com.raltalor.purple.android.app.tracking.base.TrackingManager}s.
 */
public class PresenterTrackingAdapter implements PresenterTrackingService {

    /**
     * Used by both tracking methods and never reassigned after construction.
     */
    private final TrackingManager trackingManager;

    public PresenterTrackingAdapter(final TrackingManager trackingManager) {
        super();
        this.trackingManager = trackingManager;
    }

    @Override
    public void trackScreen(final ScreenTrackingData trackingData) {
        this.trackingManager.trackAction(trackingData);
    }

    @Override
    public void trackEvent(final EventTrackingData eventTrackingData) {
        this.trackingManager.trackAction(eventTrackingData);
    }
}
