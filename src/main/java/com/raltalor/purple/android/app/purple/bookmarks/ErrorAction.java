/*
 * Shared Rx error callback that casts the error to Throwable and hands it to
 * BookmarksFragment.logLoadError.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

    /**
     * One instance serves all callers, since it holds no state.
     */
    private static final ErrorAction INSTANCE = new ErrorAction();

    private ErrorAction() {

    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object error) {
        BookmarksFragment.logLoadError((Throwable) error);
    }
}
