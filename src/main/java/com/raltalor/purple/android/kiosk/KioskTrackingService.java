package com.raltalor.purple.android.kiosk;

/**
 * Kiosk tracking service interface.
 */
public interface KioskTrackingService {

    /**
     * Track an issue view.
     */
    void trackIssueView(com.raltalor.purple.android.kiosk.tracking.issueview.IssueViewEvent issueViewParams);

    /**
     * Track a valued event.
     */
    void trackValuedEvent(com.raltalor.purple.android.kiosk.tracking.valued.ValuedEvent valuedEventParams);

    /**
     * Track a plain event.
     */
    void trackPlainEvent(com.raltalor.purple.android.kiosk.tracking.plain.PlainEvent plainEventParams);

    /**
     * Track a feature use.
     */
    void trackFeature(String name, boolean enabled);
}
