package com.raltalor.purple.android.presenter.storytelling.tracking.event.content;

import com.raltalor.purple.android.presenter.tracking.EventPresenterTracking;

/**
 * Tracking event for an issue whose content bundle could not be loaded.
 */
public class IssueContentLoadingFailedEvent extends EventPresenterTracking {

    public IssueContentLoadingFailedEvent(String contentId, String contentName) {
        super("PRESENTER_ISSUE_CONTENT_LOADING_FAILED");
        // This uses the same CONTENT_ID and CONTENT_NAME keys as StorytellingEvent and IssueEvent.
        putParameter("CONTENT_ID", contentId);
        putParameter("CONTENT_NAME", contentName);
    }
}
