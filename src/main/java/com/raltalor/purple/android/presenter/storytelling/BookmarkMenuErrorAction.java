package com.raltalor.purple.android.presenter.storytelling;

import rx.functions.Action1;

/**
 * Logs a failed bookmark icon refresh; stateless, so one instance is shared.
 */
final class BookmarkMenuErrorAction implements Action1<Throwable> {

    private static final BookmarkMenuErrorAction INSTANCE = new BookmarkMenuErrorAction();

    private BookmarkMenuErrorAction() {
    }

    public static Action1<Throwable> of() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // Used as onError, so a failed refresh is logged instead of ending in
        // OnErrorNotImplementedException.
        IssuePagerPresenter.onBookmarkMenuError(throwable);
    }
}
