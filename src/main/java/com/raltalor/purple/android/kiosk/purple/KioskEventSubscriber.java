/*
 * Otto bus subscriber for a PurpleKioskFragment: a NewKioskEvent makes the fragment show its
 * new-content snackbar, and an EmptyEntitlementPlaceholder event makes it load entitlement data.
 * Otto delivers events only while this object is registered on a bus.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.squareup.otto.Subscribe;

import com.raltalor.purple.android.kiosk.purple.entitlement.EmptyEntitlementPlaceholder;

final class KioskEventSubscriber {

    private final PurpleKioskFragment fragment;

    KioskEventSubscriber(final PurpleKioskFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onNewKioskEvent(final NewKioskEvent newKioskEvent) {
        fragment.showNewContentSnackbar(newKioskEvent);
    }

    @Subscribe
    public void onEntitlementFailedEvent(final EmptyEntitlementPlaceholder event) {
        fragment.loadEntitlementData(event);
    }
}
