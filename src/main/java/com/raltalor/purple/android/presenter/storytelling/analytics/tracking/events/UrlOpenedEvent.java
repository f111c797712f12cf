package com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events;

import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;

/**
 * Event that is raised, when a URL is opened inside the app
 */
public class UrlOpenedEvent extends StorytellingEvent {

    /**
     * @param url         URL that gets opened
     * @param contentId   id of content in which the URL got opened
     * @param contentName name of content in which the URL got opened
     * @param page        page of content in which the URL got opened
     */
    public UrlOpenedEvent(String url, String contentId, String contentName, Content page) {
        // Records the opened URL with the page it was opened from.
        super("PRESENTER_CONTENT_URL_OPENED", contentId, contentName);
        putParameter("URL", url);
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
