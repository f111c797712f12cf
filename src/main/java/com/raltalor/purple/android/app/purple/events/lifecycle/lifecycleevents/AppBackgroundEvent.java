package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.tracking.base.data.action.ActionEventData;

/**
 * Event send when the app moves to the background.
 */
public class AppBackgroundEvent extends ActionEventData {
    public AppBackgroundEvent() {
        // The event name string is the only payload; trackers match on this exact value.
        super("APP_BACKGROUND");
    }
}
