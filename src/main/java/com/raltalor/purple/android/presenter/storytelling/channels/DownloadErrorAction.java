/*
 * Error callback for the subscription that only listens to a download already in progress, opened
 * by bindState; the error goes to the presenter's onError.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import rx.functions.Action1;

final class DownloadErrorAction implements Action1 {

    private final IssuePresenter presenter;

    private DownloadErrorAction(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(final IssuePresenter presenter) {
        return new DownloadErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onError((java.lang.Throwable) throwable);
    }
}
