package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Action0;

/**
 * Completion handler of the global script stream; stateless, so one instance is shared.
 */
final class ResetAction implements Action0 {

    private static final ResetAction INSTANCE = new ResetAction();

    private ResetAction() {
    }

    public static Action0 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call() {
        // This is a static call that reads no per-instance state, which is why one shared instance
        // is enough.
        IssuePagerPresenter.onGlobalScriptLoaded();
    }
}
