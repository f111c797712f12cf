/*
 * Tracking service that discards every event; KioskContext installs it by default, so tracking
 * calls work before a real service is set.
 */
package com.raltalor.purple.android.kiosk;

/**
 * A NoOp {@link KioskTrackingService}.
 */
public class NoOpKioskTrackingService implements KioskTrackingService {

    /**
     * The empty bodies let callers skip null checks; real tracking starts once setTrackingService
     * replaces this object.
     */
    @Override
    public void trackIssueView(com.raltalor.purple.android.kiosk.tracking.issueview.IssueViewEvent issueViewParams) {
        // do nothing
    }

    @Override
    public void trackValuedEvent(com.raltalor.purple.android.kiosk.tracking.valued.ValuedEvent valuedEventParams) {
        // do nothing
    }

    @Override
    public void trackPlainEvent(com.raltalor.purple.android.kiosk.tracking.plain.PlainEvent plainEventParams) {
        // do nothing
    }

    @Override
    public void trackFeature(String name, boolean enabled) {
        // do nothing
    }
}
