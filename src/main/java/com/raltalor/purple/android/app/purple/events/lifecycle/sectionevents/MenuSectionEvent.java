package com.raltalor.purple.android.app.purple.events.lifecycle.sectionevents;

/**
 * Event send when the menu section of the app is viewed.
 */
public class MenuSectionEvent extends AppSectionEvent {

    public MenuSectionEvent() {
        // Carries no parameters.
        super("APP_MENU");
    }
}
