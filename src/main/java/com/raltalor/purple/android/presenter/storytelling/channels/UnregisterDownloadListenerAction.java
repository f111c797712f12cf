/*
 * Cancellation set on the emitter in registerDownloadListener. When that listen-only subscription
 * ends, it calls unregisterDownloadListener with its own listener, which removes the listener and
 * stops the issue. Each subscription gets its own instance, so only its listener is removed.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.content.ContentManagerListener;

import rx.functions.Cancellable;

final class UnregisterDownloadListenerAction implements Cancellable {

    private final IssuePresenter presenter;

    private final ContentManagerListener listener;

    private UnregisterDownloadListenerAction(final IssuePresenter presenter,
                                             final ContentManagerListener listener) {

        this.presenter = presenter;
        this.listener = listener;
    }

    public static Cancellable create(final IssuePresenter presenter, final ContentManagerListener listener) {
        return new UnregisterDownloadListenerAction(presenter, listener);
    }

    @Override
    public void cancel() throws Exception {
        presenter.unregisterDownloadListener(listener);
    }
}
