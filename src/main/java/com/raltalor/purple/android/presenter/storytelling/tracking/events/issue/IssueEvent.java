package com.raltalor.purple.android.presenter.storytelling.tracking.events.issue;

import com.raltalor.purple.android.presenter.tracking.EventPresenterTracking;

/**
 * Tracking event for an issue shown in the storytelling pager, identified by its id and name.
 */
public class IssueEvent extends EventPresenterTracking {

    public IssueEvent(String issueId, String issueName) {
        super("PRESENTER_ISSUE");
        // The issue id and name go under the content keys, matching the other storytelling events.
        putParameter("CONTENT_ID", issueId);
        putParameter("CONTENT_NAME", issueName);
    }
}
