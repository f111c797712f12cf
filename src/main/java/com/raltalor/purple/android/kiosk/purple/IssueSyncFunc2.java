package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import rx.functions.Func1;

/**
 * A {@link Func1} that passes the emitted {@link Pair} together with the given {@link Issue} and
 * {@link IssueList} to
 * {@link KioskSynchronizationStrategy#syncIssuePreviewPair(Issue, IssueList, Pair)}.
 */
final class IssueSyncFunc2 implements Func1<Pair<PreviewIssue, IssueList>, Pair<Void, IssueList>> {

    /**
     * The issue and list are fixed when the function is created; only the emitted pair changes
     * from call to call.
     */
    private final Issue issue;

    private final IssueList issueList;

    private IssueSyncFunc2(Issue issue, IssueList issueList) {
        this.issue = issue;
        this.issueList = issueList;
    }

    public static Func1<Pair<PreviewIssue, IssueList>, Pair<Void, IssueList>> create(final Issue issue,
            final IssueList issueList) {
        return new IssueSyncFunc2(issue, issueList);
    }

    /**
     * Pure delegation; the returned pair and any exception come from syncIssuePreviewPair.
     */
    @Override
    public Pair<Void, IssueList> call(Pair<PreviewIssue, IssueList> previewIssueListPair) {
        return KioskSynchronizationStrategy.syncIssuePreviewPair(issue, issueList, previewIssueListPair);
    }
}
