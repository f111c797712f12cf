/*
 * Otto subscriber for DeadEvent, which Otto posts when an event has no subscriber; each one is
 * passed to onBusEvent on the held context.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

final class KioskUnhandledEventSubscriber {

    private final PurpleKioskContext context;

    KioskUnhandledEventSubscriber(final PurpleKioskContext context) {
        this.context = context;
    }

    @Subscribe
    public void onUnhandledEvent(final DeadEvent event) {
        context.onBusEvent(event);
    }
}
