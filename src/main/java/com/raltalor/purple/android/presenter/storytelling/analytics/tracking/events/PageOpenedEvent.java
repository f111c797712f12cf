package com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events;

import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;

/**
 * Event that is raised, when a Page is opened
 */
public class PageOpenedEvent extends StorytellingEvent {

    /**
     * @param contentId   id of content that has been opened
     * @param contentName name of content that has been opened
     * @param page        page of content that has been opened
     */
    public PageOpenedEvent(String contentId, String contentName, Content page) {
        // Adds the page's identifiers and localized title and section to the content event.
        super("PRESENTER_CONTENT_PAGE_OPENED", contentId, contentName);
        putParameter("PAGE_ID", page.getUuid());
        putParameter("PAGE_ALIAS", page.getAlias());
        putParameter("PAGE_LABEL", page.getPageLabel());
        // Numbers are stored as strings.
        putParameter("PAGE_INDEX", String.valueOf(page.getPageIndex()));
        putParameter("PAGE_NUMBER", String.valueOf(page.getPageNumber()));
        putParameter("PAGE_TITLE", BundleLoader.pickLocalized(page.getTitles()));
        putParameter("PAGE_SECTION", BundleLoader.pickLocalized(page.getSections()));
    }

}
