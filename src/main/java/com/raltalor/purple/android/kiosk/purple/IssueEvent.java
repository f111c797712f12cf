/*
 * Event object that wraps a single BaseIssue, fixed at construction.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;

public class IssueEvent {

    private final BaseIssue issue;

    public IssueEvent(final BaseIssue issue) {
        this.issue = issue;
    }
}
