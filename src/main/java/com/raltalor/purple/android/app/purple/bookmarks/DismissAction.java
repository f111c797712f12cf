/*
 * Lets an RxJava chain close the delete dialog: call dismisses the wrapped fragment, taking no
 * arguments and returning nothing.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.functions.Action0;

final class DismissAction implements Action0 {

    private final DeleteBookmarkDialogFragment fragment;

    private DismissAction(DeleteBookmarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(final DeleteBookmarkDialogFragment fragment) {
        return new DismissAction(fragment);
    }

    @Override
    public void call() {
        this.fragment.dismiss();
    }
}
