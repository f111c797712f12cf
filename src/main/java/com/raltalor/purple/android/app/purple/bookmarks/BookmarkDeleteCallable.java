/*
 * Holds one bookmark manager and one bookmark so that deleteBookmarkInTransaction can run later
 * through the Callable interface. The pair is fixed at construction, and call hands the bookmark
 * to the manager, returning its result and letting any exception propagate.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.util.concurrent.Callable;

/**
 * {@link java.util.concurrent.Callable} implementation for
 * {@link com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager#deleteBookmarkInTransaction(Bookmark)}.
 */
final class BookmarkDeleteCallable implements Callable<Object> {

    private final PurpleBookmarkManager manager;

    private final Bookmark bookmark;

    private BookmarkDeleteCallable(final PurpleBookmarkManager manager, final Bookmark bookmark) {
        this.manager = manager;
        this.bookmark = bookmark;
    }

    /**
     * The constructor is private, so this factory is the only way to build an instance, and it
     * exposes only the Callable type.
     */
    public static Callable<Object> create(final PurpleBookmarkManager manager, final Bookmark bookmark) {
        return new BookmarkDeleteCallable(manager, bookmark);
    }

    @Override
    public Object call() throws Exception {
        // Each call invokes the manager again, so running the same instance twice runs the delete
        // twice.
        return this.manager.deleteBookmarkInTransaction(this.bookmark);
    }
}
