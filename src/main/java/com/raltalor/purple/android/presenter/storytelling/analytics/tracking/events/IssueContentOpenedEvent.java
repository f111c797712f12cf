package com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events;

import com.raltalor.purple.android.presenter.tracking.ScreenPresenterTracking;

/**
 * Event that is raised, when issue Content is opened
 */
public class IssueContentOpenedEvent extends ScreenPresenterTracking {

    /**
     * @param contentId    id of issue content that has been opened
     * @param contentName  name of issue content that has been opened
     */
    public IssueContentOpenedEvent(String contentId, String contentName) {
        // Content id and name are recorded as parameters of the screen event.
        super("PRESENTER_ISSUE_CONTENT_OPENED");
        putParameter("CONTENT_ID", contentId);
        putParameter("CONTENT_NAME", contentName);
    }

}
