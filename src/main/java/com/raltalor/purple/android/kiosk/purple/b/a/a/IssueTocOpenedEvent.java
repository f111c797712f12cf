/*
 * Issue event KIOSK_ISSUE_TOC_OPENED for any BaseIssue; publication keys are added only for an
 * Issue.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

public class IssueTocOpenedEvent extends BaseIssueEvent {

    public IssueTocOpenedEvent(BaseIssue issue) {
        super("KIOSK_ISSUE_TOC_OPENED", issue);
    }

}
