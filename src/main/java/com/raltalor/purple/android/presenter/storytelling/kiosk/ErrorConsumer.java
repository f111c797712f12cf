/*
 * Routes stream errors to the presenter: each item is cast to Throwable and passed to onError,
 * which logs the failure, shows it on the view and tracks it.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
    private final KioskIssueContentLoaderPresenter presenter;

    private ErrorConsumer(KioskIssueContentLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(KioskIssueContentLoaderPresenter presenter) {
        return new ErrorConsumer(presenter);
    }

    @Override
    public void call(Object object) {
        presenter.onError((Throwable) object);
    }
}
