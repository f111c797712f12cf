package com.raltalor.purple.android.presenter;

import com.raltalor.purple.android.presenter.tracking.EventTrackingData;
import com.raltalor.purple.android.presenter.tracking.ScreenTrackingData;

/**
 * Receives the tracking data fired by the presenters (opened screens, page views, actions) and
 * hands it on to the app's tracking backends.
 */
public interface PresenterTrackingService {

    /**
     * Tracks that a screen of a presenter was shown.
     *
     * @param trackingData the screen data
     */
    void trackScreen(ScreenTrackingData trackingData);

    /**
     * Tracks an event that happened inside a presenter.
     *
     * @param eventTrackingData the event data
     */
    void trackEvent(EventTrackingData eventTrackingData);
}
