package com.raltalor.purple.android.presenter.tracking;

import com.raltalor.purple.android.app.tracking.action.ActionEvent;

/**
 * Data of a screen a presenter showed (e.g. an opened issue), tracked through
 * {@link com.raltalor.purple.android.presenter.PresenterTrackingService#trackScreen}.
 */
public interface ScreenTrackingData extends ActionEvent {
}
