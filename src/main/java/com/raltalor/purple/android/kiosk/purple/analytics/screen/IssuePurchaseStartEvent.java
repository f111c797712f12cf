/*
 * Builds the KIOSK_ISSUE_PURCHASE tracking event for an issue. It records the getIssueId value and
 * the display name as ISSUE_ID and ISSUE_NAME.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.screen;

import com.raltalor.purple.android.kiosk.tracking.error.PlainTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

public class IssuePurchaseStartEvent extends PlainTrackingEvent {

    public IssuePurchaseStartEvent(Issue issue) {
        super("KIOSK_ISSUE_PURCHASE");
        putParameter("ISSUE_ID", issue.getIssueId());
        putParameter("ISSUE_NAME", issue.getDisplayName());
    }

}
