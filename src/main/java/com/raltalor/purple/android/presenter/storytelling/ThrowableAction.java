package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Action1;

/**
 * Error handler of the view configuration stream: logs the error and lets the view offer the
 * issue again.
 */
final class ThrowableAction implements Action1<Throwable> {

    private final IssuePagerView view;

    private ThrowableAction(IssuePagerView view) {
        this.view = view;
    }

    public static Action1<Throwable> of(IssuePagerView view) {
        return new ThrowableAction(view);
    }

    @Override
    public void call(Throwable throwable) {
        // The handler is static and the view is bound here, so the error path needs no presenter
        // instance.
        IssuePagerPresenter.onConfigureViewError(view, throwable);
    }
}
