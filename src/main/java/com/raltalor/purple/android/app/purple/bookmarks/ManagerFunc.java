/*
 * Defers querying: each call runs queryAllBookmarks on the captured manager and returns its
 * result, so the query runs only when call is invoked.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.functions.Func0;

final class ManagerFunc implements Func0 {

    private final PurpleBookmarkManager manager;

    private ManagerFunc(PurpleBookmarkManager manager) {
        this.manager = manager;
    }

    public static Func0 create(final PurpleBookmarkManager manager) {
        return new ManagerFunc(manager);
    }

    @Override
    public Object call() {
        return this.manager.queryAllBookmarks();
    }
}
