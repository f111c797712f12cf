package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.tracking.base.data.action.ActionEventData;

/**
 * Event send when the app moves to the foreground.
 */
public class AppForegroundEvent extends ActionEventData {
    public AppForegroundEvent() {
        // Carries no parameters, only the event name.
        super("APP_FOREGROUND");
    }
}
