package com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents;

import com.raltalor.purple.android.app.tracking.base.data.action.ActionEventData;

/**
 * Event send when the app is shared through the device's default sharing option.
 */
public class AppSharedEvent extends ActionEventData {

    public AppSharedEvent() {
        // Carries no parameters; only the event name identifies the share.
        super("APP_SHARED");
    }
}
