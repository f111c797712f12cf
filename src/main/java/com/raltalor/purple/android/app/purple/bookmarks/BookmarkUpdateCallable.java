/*
 * Binds a manager and a bookmark so that updateBookmarkInTransaction can be run later as a
 * Callable. No work happens at creation; each call forwards the stored bookmark and returns
 * whatever the manager returns, exceptions included.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.util.concurrent.Callable;

/**
 * {@link java.util.concurrent.Callable} implementation for
 * {@link com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager#updateBookmarkInTransaction(Bookmark)}.
 */
final class BookmarkUpdateCallable implements Callable<Object> {

    private final PurpleBookmarkManager manager;

    private final Bookmark bookmark;

    private BookmarkUpdateCallable(final PurpleBookmarkManager manager, final Bookmark bookmark) {
        this.manager = manager;
        this.bookmark = bookmark;
    }

    /**
     * Sole way to build an instance, since the constructor is private.
     */
    public static Callable<Object> create(final PurpleBookmarkManager manager, final Bookmark bookmark) {
        return new BookmarkUpdateCallable(manager, bookmark);
    }

    @Override
    public Object call() throws Exception {
        // Nothing is cached, so each call repeats the update.
        return this.manager.updateBookmarkInTransaction(this.bookmark);
    }
}
