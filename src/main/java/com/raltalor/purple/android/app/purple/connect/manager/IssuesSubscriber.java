package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.IssueEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The {@link Subscriber} for the issues list
 */
class IssuesSubscriber extends Subscriber<List<IssueEntry>> {

    /**
     * Strong reference to the fragment while this subscriber is subscribed.
     */
    final PurpleManagerIssuesFragment fragment;

    /**
     * Constructor
     * 
     * @param fragment
     *            the fragment that is subscribed to the issues list
     */
    IssuesSubscriber(PurpleManagerIssuesFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // Runs only after a successful stream.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.issuesList.setAdapter(fragment.issueAdapter);
    }

    @Override
    public void onError(Throwable e) {
        // onCompleted is not called after an error, so the progress bar is hidden here as well;
        // it is null once the fragment's view is gone.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        PurpleManagerIssuesFragment.logger.error("Could not load issues: {}", e.getMessage(), e);
    }

    @Override
    public void onNext(List<IssueEntry> issues) {
        updateIssues(issues);
    }

    /**
     * Updates the issues list
     * 
     * @param issues
     *            the new list of issues
     */
    public void updateIssues(List<IssueEntry> issues) {
        // Cleared first so each emission replaces the list instead of appending to it.
        fragment.issueAdapter.clear();
        // Copied so the fragment's list does not change along with the emitted list.
        fragment.issues = new ArrayList<IssueEntry>(issues);
        fragment.issueAdapter.addAll(fragment.issues);
    }
}
