/*
 * Captures a manager with the two bookmark objects so that saving can be deferred: nothing touches
 * the manager until call runs, on whichever thread invokes it.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.util.concurrent.Callable;

final class BookmarkSaveCallable implements Callable {

    private final PurpleBookmarkManager manager;

    private final Bookmark bookmark;

    private final PurpleBookmark purpleBookmark;

    private BookmarkSaveCallable(PurpleBookmarkManager manager, Bookmark bookmark, PurpleBookmark purpleBookmark) {
        this.manager = manager;
        this.bookmark = bookmark;
        this.purpleBookmark = purpleBookmark;
    }

    public static Callable create(PurpleBookmarkManager manager, Bookmark bookmark, PurpleBookmark purpleBookmark) {
        return new BookmarkSaveCallable(manager, bookmark, purpleBookmark);
    }

    @Override
    public Object call() throws Exception {
        // Returns whatever saveBookmarkInTransaction returns, and lets its exceptions pass through
        // to the caller of call.
        return this.manager.saveBookmarkInTransaction(this.bookmark, this.purpleBookmark);
    }
}
