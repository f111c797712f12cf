/*
 * Loads the workspace page for the fragment. onNext stores the page on the fragment, and
 * onCompleted then sets up the toolbar from it. The notes, attachments and page status menu items
 * are shown only when no child fragment occupies the container. When a page is stored, their
 * titles, the status spinner adapter and the current status are applied.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspacePage;

import rx.Subscriber;

/**
 * Subscriber to load workspace page informations.
 */
class WorkspacePageSubscriber extends Subscriber<WorkspacePage> {
    /**
     * Containing parent fragment.
     */
    final WorkspacePresenterFragment fragment;

    /**
     * Constructs a new <code>WorkspacePageSubscriber</code> instance.
     *
     * @param fragment containing parent fragment
     */
    WorkspacePageSubscriber(WorkspacePresenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(WorkspacePage page) {
        setPage(page);
    }

    @Override
    public void onCompleted() {
        // A child fragment in the container hides the three menu items; with none, they are shown.
        boolean applyPageStatus = fragment.getChildFragmentManager().findFragmentById(ViewIds.container_fragment) == null;
        fragment.notesMenuItem.setVisible(applyPageStatus);
        fragment.attachmentsMenuItem.setVisible(applyPageStatus);
        fragment.pageStatusMenuItem.setVisible(applyPageStatus);
        // Skipped when no page has been stored on the fragment, which leaves the titles and
        // spinner as they were.
        if (fragment.workspacePage != null) {
            fragment.notesMenuItem.setTitle(fragment.workspacePage.getNotesTitle());
            fragment.attachmentsMenuItem.setTitle(fragment.workspacePage.getAttachmentsTitle());
            // The adapter is attached only once the page is known, and before the status is
            // selected, so that selection acts on the filled spinner.
            fragment.pageStatusSpinner.setAdapter(fragment.pageStatusAdapter);
            fragment.selectPageStatus(fragment.workspacePage.getStatus());
        }
    }

    @Override
    public void onError(Throwable e) {
        WorkspacePresenterFragment.logger.error("Could not load workspace page: {}", e.getMessage(), e);
    }

    public void setPage(WorkspacePage page) {
        fragment.workspacePage = page;
    }
}
