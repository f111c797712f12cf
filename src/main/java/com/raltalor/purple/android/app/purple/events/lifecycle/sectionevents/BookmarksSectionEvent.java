package com.raltalor.purple.android.app.purple.events.lifecycle.sectionevents;

/**
 * Event send when the bookmarks section of the app is viewed.
 */
public class BookmarksSectionEvent extends AppSectionEvent {

    public BookmarksSectionEvent() {
        // Carries no parameters.
        super("APP_BOOKMARKS");
    }
}
