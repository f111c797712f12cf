package com.raltalor.purple.android.app.tracking.view;

import com.raltalor.purple.android.app.tracking.TrackingEvent;

/**
 * <p/>
 * Model of a viewed screen or section, looked up in the "views" part of the tracking config and
 * sent to a backend by {@link com.raltalor.purple.android.app.tracking.AbstractTrackingService#trackView}.
 */
public interface ErrorEvent extends TrackingEvent {

}
