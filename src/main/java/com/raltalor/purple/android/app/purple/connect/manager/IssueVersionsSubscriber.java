package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.IssueVersionEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The {@link Subscriber} for the issue versions list
 */
class IssueVersionsSubscriber extends Subscriber<List<IssueVersionEntry>> {

    /**
     * Strong reference to the fragment while this subscriber is subscribed.
     */
    final PurpleManagerIssueVersionsFragment fragment;

    /**
     * Constructor
     * 
     * @param fragment
     *            the fragment that is subscribed to the versions list
     */
    IssueVersionsSubscriber(PurpleManagerIssueVersionsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // Unlike the workspace subscriber, the list is shown even when it is empty.
        fragment.loadingProgress.setVisibility(View.GONE);
        fragment.versionsList.setAdapter(fragment.adapter);
    }

    @Override
    public void onError(Throwable e) {
        // onCompleted is not called after an error, so the progress view is hidden here as well;
        // it is null once the fragment's view is gone.
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility(View.GONE);
        }
        PurpleManagerIssueVersionsFragment.LOG.error("Could not load versions: {}", e.getMessage(), e);
    }

    @Override
    public void onNext(List<IssueVersionEntry> versions) {
        updateVersions(versions);
    }

    /**
     * Updates the fragment's issue versions
     * 
     * @param versions
     *            the new list of versions
     */
    public void updateVersions(List<IssueVersionEntry> versions) {
        // Clearing first stops repeated emissions from duplicating entries.
        fragment.adapter.clear();
        // Kept in emitted order, with no reversal, and copied apart from the caller's list.
        fragment.versions = new ArrayList<IssueVersionEntry>(versions);
        fragment.adapter.addAll(fragment.versions);
    }
}
