package com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events;

import com.raltalor.purple.android.presenter.tracking.EventPresenterTracking;

/**
 * Base of the storytelling reader events, which all name the content they happened in.
 */
public abstract class StorytellingEvent extends EventPresenterTracking {

    /**
     * @param name        name of the event
     * @param contentId   id of the content the event happened in
     * @param contentName name of the content the event happened in
     */
    protected StorytellingEvent(String name, String contentId, String contentName) {
        super(name);
        // The base sets both content parameters, so subclasses only choose the event name and may
        // add more parameters.
        putParameter("CONTENT_ID", contentId);
        putParameter("CONTENT_NAME", contentName);
    }
}
