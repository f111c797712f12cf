package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Action1;

/**
 * Logs a failed bookmark save; stateless, so one instance is shared.
 */
final class CreateBookmarkErrorAction implements Action1<Throwable> {

    private static final CreateBookmarkErrorAction INSTANCE = new CreateBookmarkErrorAction();

    private CreateBookmarkErrorAction() {
    }

    public static Action1<Throwable> of() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // Used as onError, so a failed save is logged instead of raising
        // OnErrorNotImplementedException; nothing is shown here.
        IssuePagerPresenter.onCreateBookmarkError(throwable);
    }
}
