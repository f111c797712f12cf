package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.tracking.base.data.action.ActionEventData;

/**
 * Event send when the app is started.
 */
public class AppStartEvent extends ActionEventData {

    public AppStartEvent() {
        // Carries no parameters, only the event name.
        super("APP_START");
    }
}
