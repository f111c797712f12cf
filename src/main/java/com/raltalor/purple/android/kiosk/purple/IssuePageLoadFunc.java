package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

/**
 * A {@link Func1} that calls {@link KioskSynchronizationStrategy#loadIssuePage(Issue, Integer)} with the
 * given {@link Issue} and the emitted {@link Integer}.
 */
final class IssuePageLoadFunc implements Func1<Integer, Issue> {

    /**
     * The same issue is passed for every emitted page number.
     */
    private final Issue issue;

    private IssuePageLoadFunc(Issue issue) {
        this.issue = issue;
    }

    public static Func1<Integer, Issue> create(final Issue issue) {
        return new IssuePageLoadFunc(issue);
    }

    /**
     * Pure delegation; the issue returned by loadIssuePage is emitted.
     */
    @Override
    public Issue call(Integer page) {
        return KioskSynchronizationStrategy.loadIssuePage(issue, page);
    }
}
