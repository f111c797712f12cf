/*
 * Adapts an RxJava error callback to the delete dialog fragment: the untyped argument is cast to
 * Throwable and passed to onDeleteFailed.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.functions.Action1;

final class DialogErrorAction implements Action1 {

    private final DeleteBookmarkDialogFragment fragment;

    private DialogErrorAction(final DeleteBookmarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(final DeleteBookmarkDialogFragment fragment) {
        return new DialogErrorAction(fragment);
    }

    @Override
    public void call(final Object error) {
        this.fragment.onDeleteFailed((Throwable) error);
    }
}
