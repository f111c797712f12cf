/*
 * Error callback for the download that bindState starts for an outdated, failed, cancelled or
 * unavailable issue; the error goes to the presenter's onError.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import rx.functions.Action1;

final class LoadErrorAction implements Action1 {

    private final IssuePresenter presenter;

    private LoadErrorAction(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(final IssuePresenter presenter) {
        return new LoadErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onError((java.lang.Throwable) throwable);
    }
}
