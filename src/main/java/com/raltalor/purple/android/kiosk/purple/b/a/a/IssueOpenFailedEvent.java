/*
 * Tracking event KIOSK_ISSUE_OPEN_FAILED that records only ISSUE_ID, without the name, product,
 * publication or property parameters that BaseIssueEvent adds.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

public class IssueOpenFailedEvent extends SimpleTrackingEvent {

    public IssueOpenFailedEvent(String issueId) {
        super("KIOSK_ISSUE_OPEN_FAILED");
        putParameter("ISSUE_ID", issueId);
    }

}
