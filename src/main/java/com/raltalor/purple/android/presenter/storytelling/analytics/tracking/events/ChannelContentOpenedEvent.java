package com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events;

import com.raltalor.purple.android.presenter.tracking.ScreenPresenterTracking;

/**
 * Event that is raised, when a Channel Content is opened
 */
public class ChannelContentOpenedEvent extends ScreenPresenterTracking {

    /**
     * @param contentId    id of channel content that has been opened
     * @param contentName  name of channel content that has been opened
     */
    public ChannelContentOpenedEvent(String contentId, String contentName) {
        // Content id and name are recorded as parameters of the screen event.
        super("PRESENTER_CHANNEL_CONTENT_OPENED");
        putParameter("CONTENT_ID", contentId);
        putParameter("CONTENT_NAME", contentName);
    }

}
