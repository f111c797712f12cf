/*
 * Issue event KIOSK_ISSUE_PREVIEW_OPENED for any BaseIssue; a PreviewIssue contributes the
 * properties of its wrapped issue.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

public class IssuePreviewOpenedEvent extends BaseIssueEvent {

    public IssuePreviewOpenedEvent(BaseIssue issue) {
        super("KIOSK_ISSUE_PREVIEW_OPENED", issue);
    }

}
