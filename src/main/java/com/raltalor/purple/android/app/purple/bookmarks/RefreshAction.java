/*
 * Rx callback with no arguments that calls loadBookmarks on the captured fragment each time it
 * runs.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.functions.Action0;

final class RefreshAction implements Action0 {

    private final BookmarksFragment fragment;

    private RefreshAction(BookmarksFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(final BookmarksFragment fragment) {
        return new RefreshAction(fragment);
    }

    @Override
    public void call() {
        this.fragment.loadBookmarks();
    }
}
