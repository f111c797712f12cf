/*
 * Defers deleteBookmarksForPageInTransaction behind the Callable interface by storing a manager, a
 * content key and a page index. The values are captured once and forwarded unchanged on every
 * call, with the manager's result and exceptions passed through.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import java.util.concurrent.Callable;

/**
 * {@link java.util.concurrent.Callable} implementation for
 * {@link com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager#deleteBookmarksForPageInTransaction(String, int)}.
 */
final class BookmarkKeyIndexCallable implements Callable<Object> {

    private final PurpleBookmarkManager manager;

    private final String key;

    /**
     * Stored as a primitive, so unlike the key it can never be null.
     */
    private final int index;

    private BookmarkKeyIndexCallable(final PurpleBookmarkManager manager, final String key, final int index) {
        this.manager = manager;
        this.key = key;
        this.index = index;
    }

    /**
     * Returns only the Callable type; the private constructor leaves this as the sole entry point.
     */
    public static Callable<Object> create(final PurpleBookmarkManager manager, final String key, final int index) {
        return new BookmarkKeyIndexCallable(manager, key, index);
    }

    @Override
    public Object call() throws Exception {
        return this.manager.deleteBookmarksForPageInTransaction(this.key, this.index);
    }
}
