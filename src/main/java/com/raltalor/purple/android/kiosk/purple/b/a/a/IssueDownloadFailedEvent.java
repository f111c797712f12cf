/*
 * Issue event KIOSK_ISSUE_DOWNLOAD_FAILED for any BaseIssue; publication keys are added only when
 * it is an Issue.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

public class IssueDownloadFailedEvent extends BaseIssueEvent {

    public IssueDownloadFailedEvent(BaseIssue issue) {
        super("KIOSK_ISSUE_DOWNLOAD_FAILED", issue);
    }

}
