/*
 * Immutable event carrying the id of a deleted issue; toString gives it in a fixed debug form,
 * e.g. OnIssueDeletedEvent{mIssueId=42} for id 42.
 */
package com.raltalor.purple.android.kiosk.purple;

public class IssueDeletedEvent {

    private final String issueId;

    public IssueDeletedEvent(final String issueId) {
        this.issueId = issueId;
    }

    public String getIssueId() {
        return issueId;
    }

    @Override
    public String toString() {
        return String.format("OnIssueDeletedEvent{mIssueId=%s}", issueId);
    }
}
