/*
 * Receives sorted search results on the main thread and appends rows to the fragment's adapter.
 * All channel issues share one ChannelHeaderItem, tracked by addedHeader. Each regular issue gets
 * its own row. Page rows follow when page results are enabled or the app is single-issue, and a
 * single-issue app gets page rows only. Example with pages on: channel A with two pages, then
 * issue C with one page gives header, A p1, A p2, C, C p1.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import android.view.View;

import com.raltalor.purple.android.kiosk.purple.AppType;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.network.IssuePageResult;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueSearchResult;

import rx.Subscriber;

/**
 * A simple {@link Subscriber} to process and add models to the fragment's list.
 */
class SearchResultSubscriber extends Subscriber {

    private boolean addedHeader;

    final KioskSearchFragment fragment;

    final boolean includePages;

    SearchResultSubscriber(final KioskSearchFragment fragment, final boolean includePages) {
        super();
        this.fragment = fragment;
        this.includePages = includePages;
    }

    @Override
    public void onNext(final Object searchResult) {
        handleResult((IssueSearchResult) searchResult);
    }

    /**
     * Hides the spinner, refreshes the list once for all added rows, and turns per-add refreshes
     * back on.
     */
    @Override
    public void onCompleted() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.resultsAdapter.notifyDataSetChanged();
        fragment.resultsAdapter.setNotifyOnChange(true);
    }

    @Override
    public void onError(final Throwable e) {
        KioskSearchFragment.logger.error(e.getMessage(), e);
        fragment.progressBar.setVisibility(View.GONE);
    }

    public void handleResult(final IssueSearchResult issueResult) {
        Issue resultIssue = issueResult.getIssue();
        boolean channel = IssueUtils.isChannelIssue(resultIssue);
        boolean limitResultOfSingleIssue = fragment.configurationManager.getAppType() == AppType.SINGLE_ISSUE;

        if (!limitResultOfSingleIssue) {
            // channel issues are shown once under a common header instead of individually
            if (!addedHeader && channel) {
                fragment.resultsAdapter.add(new ChannelHeaderItem());
                addedHeader = true;
            } else if (!channel) {
                fragment.resultsAdapter.add(issueResult);
            }
        }
        // Each page row gets its parent result so onItemClick can reach the issue behind it.
        // Channel issues get page rows here even though they get no row of their own.
        if (includePages || limitResultOfSingleIssue) {
            for (IssuePageResult pageResult : issueResult.getPages()) {
                pageResult.setSearchResult(issueResult);
                fragment.resultsAdapter.add(pageResult);
            }
        }
    }

}
