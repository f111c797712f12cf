package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.tracking.base.data.action.ActionEventData;

/**
 * Event send when the app is stopped.
 */
public class AppStopEvent extends ActionEventData {
    public AppStopEvent() {
        // Carries no parameters, only the event name.
        super("APP_STOP");
    }
}
