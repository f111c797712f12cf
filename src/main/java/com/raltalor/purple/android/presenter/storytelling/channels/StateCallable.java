/*
 * Callable for Observable.fromCallable in attachContentView; it runs loadIssueState on the IO
 * scheduler, where any thrown exception becomes a stream error.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import java.util.concurrent.Callable;

final class StateCallable implements Callable {

    private final IssuePresenter presenter;

    private StateCallable(final IssuePresenter presenter) {

        this.presenter = presenter;
    }

    public static Callable create(final IssuePresenter presenter) {
        return new StateCallable(presenter);
    }

    @Override
    public Object call() throws Exception {
        return presenter.loadIssueState();
    }
}
