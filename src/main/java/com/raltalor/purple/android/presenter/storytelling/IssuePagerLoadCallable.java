/*
 * Defers the presenter's global-script read until call() runs, on the caller's thread, instead of
 * when the callable is created.
 */
package com.raltalor.purple.android.presenter.storytelling;

import java.util.concurrent.Callable;

/**
 * Reads the issue's global script when the stream is subscribed.
 */
final class IssuePagerLoadCallable implements Callable<String> {

    private final IssuePagerPresenter presenter;

    private IssuePagerLoadCallable(IssuePagerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Callable<String> of(IssuePagerPresenter presenter) {
        return new IssuePagerLoadCallable(presenter);
    }

    @Override
    public String call() throws Exception {
        // Any exception from the read propagates out of call.
        return presenter.readGlobalScript();
    }
}
