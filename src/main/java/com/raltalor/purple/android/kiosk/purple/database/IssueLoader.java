package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

/**
 * Captures the database and calls its getIssueDetails for each emitted Issue, returning that
 * method's result.
 */
final class IssueLoader implements rx.functions.Func1 {
    private final ContentDatabase database;

    private IssueLoader(ContentDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(ContentDatabase database) {
        return new IssueLoader(database);
    }

    @Override // rx.functions.Func1
    public Object call(Object issue) {
        return this.database.getIssueDetails((Issue) issue);
    }
}
