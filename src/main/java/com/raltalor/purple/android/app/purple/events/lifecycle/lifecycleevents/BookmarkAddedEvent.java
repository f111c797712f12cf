package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

/**
 * Event triggered when a bookmark is created.
 */
public class BookmarkAddedEvent extends BookmarkEvent {

    /**
     * Creates a new {@link BookmarkAddedEvent}
     *
     * @param bookmark the {@link Bookmark} that was added
     */
    public BookmarkAddedEvent(final Bookmark bookmark) {
        // Bookmark parameters are filled in by BookmarkEvent.
        super("APP_BOOKMARK_ADDED", bookmark);
    }
}
