/*
 * Takes the page the backend returns after an approve request and writes its status back into the
 * workspace fragment through the listener that made the request. Failures are only logged.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspacePage;

import rx.Subscriber;

class ApprovePageSubscriber extends Subscriber<WorkspacePage> {
    final PageStatusSelectedListener listener;

    ApprovePageSubscriber(PageStatusSelectedListener listener) {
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
        WorkspacePresenterFragment.logger.error("Could not approve the workspace page: {}", e.getMessage(), e);
    }

    public void applyPage(WorkspacePage page) {
        // Applies the status reported by the server, not the one the user picked, so the spinner
        // shows the actual result.
        listener.fragment.selectPageStatus(page.getStatus());
    }
}
