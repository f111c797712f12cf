/*
 * Logs an error delivered to an RxJava Action1, and tells the view there are no issues when the
 * error is a NoSuchElementException.
 */
package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

    private final MultiIssueContentView presenter;

    private ErrorAction(MultiIssueContentView presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(MultiIssueContentView presenter) {
        return new ErrorAction(presenter);
    }

    @Override
    public void call(Object object) {
        final Throwable throwable = (Throwable) object;
        // The trailing throwable argument keeps its stack trace in the warning; errors of other
        // types are only logged and leave the view as it is.
        MultiIssueContentPresenterPresenter.logger.warn("Error loading issues: {}", throwable.getMessage(), throwable);
        // no source delivered any issues
        if (throwable instanceof java.util.NoSuchElementException) {
            presenter.showNoIssues();
        }
    }
}
