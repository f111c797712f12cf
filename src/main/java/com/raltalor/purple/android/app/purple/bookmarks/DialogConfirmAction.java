/*
 * Wraps the fragment's deleteBookmark as an RxJava Action0, so an Rx chain can trigger the
 * deletion as a callback with no arguments; each create returns a new wrapper.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.functions.Action0;

final class DialogConfirmAction implements Action0 {

    private final DeleteBookmarkDialogFragment fragment;

    private DialogConfirmAction(DeleteBookmarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(final DeleteBookmarkDialogFragment fragment) {
        return new DialogConfirmAction(fragment);
    }

    @Override
    public void call() {
        this.fragment.deleteBookmark();
    }
}
