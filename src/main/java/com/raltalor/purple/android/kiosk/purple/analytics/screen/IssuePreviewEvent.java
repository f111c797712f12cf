/*
 * Builds the KIOSK_ISSUE_PREVIEW tracking event for an issue. It records the getIssueId value and
 * the display name as ISSUE_ID and ISSUE_NAME.
 */
package com.raltalor.purple.android.kiosk.purple.analytics.screen;

import com.raltalor.purple.android.kiosk.tracking.error.PlainTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

public class IssuePreviewEvent extends PlainTrackingEvent {

    public IssuePreviewEvent(Issue issue) {
        super("KIOSK_ISSUE_PREVIEW");
        putParameter("ISSUE_ID", issue.getIssueId());
        putParameter("ISSUE_NAME", issue.getDisplayName());
    }

}
