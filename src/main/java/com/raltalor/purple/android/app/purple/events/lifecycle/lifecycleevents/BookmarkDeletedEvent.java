package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

/**
 * Event triggered when a bookmark is deleted.
 */
public class BookmarkDeletedEvent extends BookmarkEvent {

    /**
     * Creates a new {@link BookmarkDeletedEvent}
     *
     * @param bookmark the {@link Bookmark} to be deleted
     */
    public BookmarkDeletedEvent(final Bookmark bookmark) {
        // Same parameter keys as the added event; only the name differs.
        super("APP_BOOKMARK_DELETED", bookmark);
    }
}
