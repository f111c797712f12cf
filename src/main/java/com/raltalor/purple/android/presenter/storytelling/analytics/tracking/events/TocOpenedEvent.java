package com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events;

/**
 * Event that is raised, when the table of contents is opened
 */
public class TocOpenedEvent extends StorytellingEvent {

    /**
     * @param contentId   id of content that has been opened
     * @param contentName name of content that has been opened
     */
    public TocOpenedEvent(String contentId, String contentName) {
        // Only the content id and name are recorded.
        super("PRESENTER_CONTENT_TOC_OPENED", contentId, contentName);
    }

}
