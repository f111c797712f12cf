/*
 * Adapts kiosk tracking calls to the app's TrackingManager. The issue-view, plain and valued
 * events are each passed unchanged to trackAction. Feature flags are recorded as boolean
 * preferences rather than as actions.
 */
package com.raltalor.purple.android.app.purple.kiosk;

import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.tracking.issueview.IssueViewEvent;
import com.raltalor.purple.android.kiosk.tracking.plain.PlainEvent;
import com.raltalor.purple.android.kiosk.tracking.valued.ValuedEvent;

/**
 * Implementation of the {@link com.raltalor.purple.android.kiosk.KioskTrackingService} that forwards to the {@link TrackingManager}.
 */
public class KioskTrackingAdapter implements KioskTrackingService {

    /**
     * Shared target for every forwarded call. The adapter keeps no state of its own.
     */
    private final TrackingManager trackingManager;

    /**
     * Creates a new instance.
     *
     * @param trackingManager Tracking manager
     */
    public KioskTrackingAdapter(final TrackingManager trackingManager) {
        this.trackingManager = trackingManager;
    }

    /**
     * Passes the event object itself to trackAction, with no conversion.
     */
    @Override
    public void trackIssueView(final IssueViewEvent event) {
        trackingManager.trackAction(event);
    }

    @Override
    public void trackPlainEvent(final PlainEvent event) {
        trackingManager.trackAction(event);
    }

    @Override
    public void trackValuedEvent(final ValuedEvent event) {
        trackingManager.trackAction(event);
    }

    /**
     * Stores the feature's status under its name as a boolean preference, so a later call with the
     * same name replaces the earlier value.
     */
    @Override
    public void trackFeature(final String name, final boolean status) {
        trackingManager.setBooleanPreference(name, status);
    }

}
