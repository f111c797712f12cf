/*
 * Takes the page the backend returns after a review request and writes its status back into the
 * workspace fragment through the listener that made the request. Failures are only logged.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspacePage;

import rx.Subscriber;

class ReviewPageSubscriber extends Subscriber<WorkspacePage> {
    final PageStatusSelectedListener listener;

    ReviewPageSubscriber(PageStatusSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(WorkspacePage page) {
        applyPage(page);
    }

    @Override
    public void onCompleted() {
        // Nothing here
    }

    @Override
    public void onError(Throwable e) {
        WorkspacePresenterFragment.logger.error("Could not set the workspace page for review: {}", e.getMessage(), e);
    }

    public void applyPage(WorkspacePage page) {
        // Applies the status reported by the server, so the spinner reflects what the backend
        // accepted.
        listener.fragment.selectPageStatus(page.getStatus());
    }
}
