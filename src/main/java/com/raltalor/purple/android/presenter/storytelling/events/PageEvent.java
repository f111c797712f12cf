/*
 * Tracking event named PRESENTER_PAGE that records the content id and name, plus details of one
 * page taken from a Content object.
 */
package com.raltalor.purple.android.presenter.storytelling.events;

import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.presenter.tracking.EventPresenterTracking;

public class PageEvent extends EventPresenterTracking {

    public PageEvent(String contentId, String contentName, Content content) {
        super("PRESENTER_PAGE");
        putParameter("CONTENT_ID", contentId);
        putParameter("CONTENT_NAME", contentName);
        putParameter("PAGE_ID", content.getUuid());
        putParameter("PAGE_ALIAS", content.getAlias());
        putParameter("PAGE_LABEL", content.getPageLabel());
        // Index and number are stored as decimal strings, so a page index of 3 becomes "3". Title
        // and section each come from BundleLoader.pickLocalized over the page's localized values.
        putParameter("PAGE_INDEX", String.valueOf(content.getPageIndex()));
        putParameter("PAGE_NUMBER", String.valueOf(content.getPageNumber()));
        putParameter("PAGE_TITLE", BundleLoader.pickLocalized(content.getTitles()));
        putParameter("PAGE_SECTION", BundleLoader.pickLocalized(content.getSections()));
    }
}
