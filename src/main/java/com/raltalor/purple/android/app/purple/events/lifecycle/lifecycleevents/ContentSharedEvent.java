package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.tracking.base.data.action.ActionEventData;

/**
 * Event send when a content item is shared through the device's default sharing option.
 */
public class ContentSharedEvent extends ActionEventData {

    /**
     * Creates a new {@link ContentSharedEvent} with the given parameters
     *
     * @param contentId   the identifier of the content shared
     * @param contentName the name of the content shared
     */
    public ContentSharedEvent(final String contentId, final String contentName) {
        super("APP_CONTENT_SHARED");
        // Keys match those of BookmarkEvent so consumers can read both event kinds alike.
        putParameter("CONTENT_ID", contentId);
        putParameter("CONTENT_NAME", contentName);
    }
}
