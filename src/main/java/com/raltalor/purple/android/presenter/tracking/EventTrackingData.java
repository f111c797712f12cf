package com.raltalor.purple.android.presenter.tracking;

import com.raltalor.purple.android.app.tracking.action.ActionEvent;

/**
 * Data of an event that happened inside a presenter (a page view, an opened URL, ...), tracked
 * through {@link com.raltalor.purple.android.presenter.PresenterTrackingService#trackEvent}.
 */
public interface EventTrackingData extends ActionEvent {
}
