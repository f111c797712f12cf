/*
 * Cancellation for a subscription built by observeIssueDownload. When it runs, it passes its
 * listener to unregisterListener, which removes that listener from the content manager and stops
 * the issue, ending the download that registerListener requested.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.content.ContentManagerListener;

import rx.functions.Cancellable;

final class UnregisterListenerAction implements Cancellable {

    private final IssuePresenter presenter;

    private final ContentManagerListener listener;

    private UnregisterListenerAction(final IssuePresenter presenter, ContentManagerListener
            listener) {

        this.presenter = presenter;
        this.listener = listener;
    }

    public static Cancellable create(final IssuePresenter presenter, ContentManagerListener listener) {
        return new UnregisterListenerAction(presenter, listener);
    }

    @Override
    public void cancel() throws Exception {
        presenter.unregisterListener(listener);
    }
}
