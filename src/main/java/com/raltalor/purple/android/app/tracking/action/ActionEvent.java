package com.raltalor.purple.android.app.tracking.action;

import com.raltalor.purple.android.app.tracking.TrackingEvent;

/**
 * <p/>
 * Model to encapsulate data to be sent to a backend by {@link AbstractTrackingService}.
 */
public interface ActionEvent extends TrackingEvent {

}
