package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

/**
 * Lets through the issues that the selected category tags filter out of the kiosk; their content
 * is no longer wanted.
 */
final class IssueFilter implements Func1<Issue, Boolean> {

    private static final IssueFilter INSTANCE = new IssueFilter();

    private IssueFilter() {
    }

    public static IssueFilter getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(Issue issue) {
        // True keeps the issue, so the stream carries the issues hidden by tags, not the shown
        // ones.
        return issue.isFilteredByTags();
    }
}
