/*
 * Issue event KIOSK_ISSUE_DOWNLOADED; because it takes an Issue, the publication id and name are
 * included.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

public class IssueDownloadedEvent extends BaseIssueEvent {

    public IssueDownloadedEvent(Issue issue) {
        super("KIOSK_ISSUE_DOWNLOADED", issue);
    }

}
