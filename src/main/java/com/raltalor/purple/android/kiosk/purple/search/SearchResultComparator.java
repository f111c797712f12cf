/*
 * Stateless singleton comparator used by toSortedList in the search pipeline. It reads each
 * result's resolved issue, puts channel issues ahead of all others, and otherwise defers to
 * IssueRecencyComparator. Needs the issue set by resolveIssue.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import com.raltalor.purple.android.kiosk.purple.IssueRecencyComparator;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueSearchResult;

import rx.functions.Func2;

/**
 * Orders search results with channel issues first, the rest by {@link IssueRecencyComparator}.
 */
final class SearchResultComparator implements Func2 {

    private static final SearchResultComparator INSTANCE = new SearchResultComparator();

    private SearchResultComparator() {
        super();
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object lhs, final Object rhs) {
        IssueSearchResult lhsResult = (IssueSearchResult) lhs;
        Issue lhsIssue = lhsResult.getIssue();

        IssueSearchResult rhsResult = (IssueSearchResult) rhs;
        Issue rhsIssue = rhsResult.getIssue();

        boolean lhsChannel = IssueUtils.isChannelIssue(lhsIssue);
        boolean rhsChannel = IssueUtils.isChannelIssue(rhsIssue);

        // Example: a channel issue against a regular one gives -1, so the channel issue comes
        // first. Two channel or two regular issues are ordered by recency.
        if (lhsChannel && !rhsChannel) {
            return -1;
        } else if (!lhsChannel && rhsChannel) {
            return 1;
        } else {
            return IssueRecencyComparator.INSTANCE.compare(lhsIssue, rhsIssue);
        }
    }

}
