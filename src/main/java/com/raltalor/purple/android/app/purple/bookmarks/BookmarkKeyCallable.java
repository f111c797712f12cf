/*
 * Captures a manager and a content key so that deleteBookmarksForContentInTransaction can be run
 * later as a Callable. Nothing is done at construction; the work happens only when call is
 * invoked, and its result and exceptions pass straight through.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import java.util.concurrent.Callable;

/**
 * {@link java.util.concurrent.Callable} implementation for {@link com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager#deleteBookmarksForContentInTransaction(String)}.
 */
final class BookmarkKeyCallable implements Callable<Object> {

    private final PurpleBookmarkManager manager;

    private final String key;

    private BookmarkKeyCallable(final PurpleBookmarkManager manager, final String key) {
        this.manager = manager;
        this.key = key;
    }

    /**
     * Only way to obtain an instance, since the constructor is private.
     */
    public static Callable<Object> create(final PurpleBookmarkManager manager, final String key) {
        return new BookmarkKeyCallable(manager, key);
    }

    @Override
    public Object call() throws Exception {
        return this.manager.deleteBookmarksForContentInTransaction(this.key);
    }
}
