/*
 * Error callback for the download started by downloadIssue; the failure is cast to Throwable and
 * passed to the presenter's onError, the same handler the other error actions use.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import rx.functions.Action1;

final class UpdateErrorAction implements Action1 {

    private final IssuePresenter presenter;

    private UpdateErrorAction(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(final IssuePresenter presenter) {
        return new UpdateErrorAction(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onError((java.lang.Throwable) throwable);
    }
}
