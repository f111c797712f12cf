package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.tracking.base.data.action.ActionEventData;

/**
 * Base class for events related to a bookmark.
 */
abstract public class BookmarkEvent extends ActionEventData {

    /**
     * Creates a new {@link BookmarkEvent}
     *
     * @param eventName the internal event name to be used, e.g. "APP_BOOKMARK_ADDED" or "APP_BOOKMARK_DELETED"
     * @param bookmark  the {@link Bookmark}, which this event is related to
     */
    protected BookmarkEvent(final String eventName, final Bookmark bookmark) {
        super(eventName);
        // Bookmark URL is sent as CONTENT_ID and title as CONTENT_NAME, so bookmark events share
        // the parameter keys used by content events; a null bookmark throws here.
        putParameter("CONTENT_ID", bookmark.getUrl());
        putParameter("CONTENT_NAME", bookmark.getTitle());
        putParameter("BOOKMARK_SECTION", bookmark.getSubtitle());
        // The description field is reported under BOOKMARK_TITLE and the subtitle under
        // BOOKMARK_SECTION.
        putParameter("BOOKMARK_TITLE", bookmark.getDescription());
    }
}
