package com.raltalor.purple.android.kiosk.purple.tracking.events.entitlement;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

import javax.annotation.Nullable;

/**
 * Tracks that the user logged out of the entitlement login, with the name that was logged in.
 */
public class LogoutEvent extends SimpleTrackingEvent {

    /**
     * The event name is fixed, and the username is the only parameter this class adds.
     */
    public LogoutEvent(@Nullable String username) {
        super("KIOSK_MENU_ENTITLEMENT_LOGOUT");
        // A null username leaves the USERNAME key out instead of storing null.
        if (username != null) {
            putParameter("USERNAME", username);
        }
    }

}
