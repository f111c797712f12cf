/*
 * Forwards each error of the global script stream to the presenter's onGlobalScriptError; the
 * presenter is the only state it keeps.
 */
package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Action1;

/**
 * Error handler of the global script stream.
 */
final class ThrowableHandlerAction implements Action1<Throwable> {

    private final IssuePagerPresenter presenter;

    private ThrowableHandlerAction(IssuePagerPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> of(IssuePagerPresenter presenter) {
        return new ThrowableHandlerAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onGlobalScriptError(throwable);
    }
}
