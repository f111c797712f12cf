package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.c.b;

/**
 * Reports each emitted Issue to the SyncCallback through addIssue; the cast to BaseIssue requires
 * Issue to be a BaseIssue.
 */
final class IssueAction implements b {

    private final SyncCallback helper;

    private IssueAction(final SyncCallback helper) {
        this.helper = helper;
    }

    public static b create(final SyncCallback helper) {
        return new IssueAction(helper);
    }

    /**
     * @see b#call(Object)
     */
    @Override
    public void call(final Object issue) {
        this.helper.addIssue((BaseIssue) (Issue) issue);
    }
}
