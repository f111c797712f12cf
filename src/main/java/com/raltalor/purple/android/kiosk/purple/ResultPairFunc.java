package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import rx.functions.Func1;

/**
 * A {@link Func1} that passes the emitted {@link Pair} and the given {@link IssueList} to
 * {@link KioskSynchronizationStrategy#appendResultPair(IssueList, Pair)}.
 */
final class ResultPairFunc implements Func1<Pair<Issue, Boolean>, Void> {

    /**
     * Each emitted result is appended to this same list.
     */
    private final IssueList issueList;

    private ResultPairFunc(IssueList issueList) {
        this.issueList = issueList;
    }

    public static Func1<Pair<Issue, Boolean>, Void> create(final IssueList issueList) {
        return new ResultPairFunc(issueList);
    }

    /**
     * Returns Void so it can sit in a map step; all the work happens in appendResultPair.
     */
    @Override
    public Void call(Pair<Issue, Boolean> result) {
        return KioskSynchronizationStrategy.appendResultPair(issueList, result);
    }
}
