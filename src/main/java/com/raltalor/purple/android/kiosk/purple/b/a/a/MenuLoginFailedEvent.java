/*
 * Tracking event KIOSK_MENU_ENTITLEMENT_LOGIN_FAILED. USERNAME is added only when a username is
 * given; a null username leaves the key out entirely.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;

import javax.annotation.Nullable;

public class MenuLoginFailedEvent extends SimpleTrackingEvent {

    public MenuLoginFailedEvent(@Nullable String username) {
        super("KIOSK_MENU_ENTITLEMENT_LOGIN_FAILED");
        if (username != null) {
            putParameter("USERNAME", username);
        }
    }

}
