package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspaceVersionEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * The {@link Subscriber} for the workspace versions list
 */
class WorkspaceVersionsSubscriber extends Subscriber<List<WorkspaceVersionEntry>> {

    /**
     * Kept as a strong reference, so the fragment stays reachable while this subscriber is
     * subscribed.
     */
    final PurpleManagerWorkspaceFragment fragment;

    /**
     * Constructor
     * 
     * @param fragment
     *            the fragment that is subscribed to the versions list
     */
    WorkspaceVersionsSubscriber(PurpleManagerWorkspaceFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // An empty versions list skips showing the list and instead previews the current version,
        // leaving the screen afterwards.
        if (fragment.versions.size() > 0) {
            fragment.loadingProgress.setVisibility(View.GONE);
            fragment.currentVersionContainer.setVisibility(View.VISIBLE);
            fragment.workspaceList.setAdapter(fragment.adapter);
        }
        else {
            // Must be set before previewing so the fragment knows to pop once the preview returns.
            fragment.popAfterPreview = true;
            fragment.previewCurrentVersion();
        }
    }

    @Override
    public void onError(Throwable e) {
        // onCompleted is not called after an error, so the progress view is hidden here as well;
        // it is null once the fragment's view is gone.
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility(View.GONE);
        }
        PurpleManagerWorkspaceFragment.logger6.error("Could not load issue workspace: {}", e.getMessage(), e);
    }

    @Override
    public void onNext(List<WorkspaceVersionEntry> versions) {
        updateVersions(versions);
    }

    /**
     * Updates the fragment's workspace versions list
     * 
     * @param versions
     *            the new workspace versions list
     */
    public void updateVersions(List<WorkspaceVersionEntry> versions) {
        // Clearing first keeps repeated onNext calls from stacking old entries on top of new ones.
        fragment.adapter.clear();
        if (!versions.isEmpty()) {
            // Reverses the caller's list in place, so the source order is flipped; for example
            // entries 1, 2, 3 show as 3, 2, 1.
            Collections.reverse(versions);
        }
        // A copy decouples the fragment's list from the emitted one after the reversal.
        fragment.versions = new ArrayList<WorkspaceVersionEntry>(versions);
        fragment.adapter.addAll(fragment.versions);
    }
}
