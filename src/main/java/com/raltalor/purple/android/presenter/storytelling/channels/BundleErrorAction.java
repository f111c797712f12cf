/*
 * Error callback for the bundle-loading subscription in IssuePresenter.showContent; it passes the
 * failure to the presenter's onError, which picks a view message from its type.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import rx.functions.Action1;

final class BundleErrorAction implements Action1 {

    private final IssuePresenter presenter;

    private BundleErrorAction(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Action1 create(final IssuePresenter presenter) {
        return new BundleErrorAction(presenter);
    }

    @Override
    public void call(Object error) {
        presenter.onError((Throwable) error);
    }
}
