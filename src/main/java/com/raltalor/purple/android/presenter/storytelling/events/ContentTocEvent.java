/*
 * Tracking event named PRESENTER_CONTENT_TOC that carries the content id and name as parameters.
 */
package com.raltalor.purple.android.presenter.storytelling.events;

import com.raltalor.purple.android.presenter.tracking.EventPresenterTracking;

public class ContentTocEvent extends EventPresenterTracking {

    public ContentTocEvent(String contentId, String contentName) {
        super("PRESENTER_CONTENT_TOC");
        putParameter("CONTENT_ID", contentId);
        putParameter("CONTENT_NAME", contentName);
    }
}
