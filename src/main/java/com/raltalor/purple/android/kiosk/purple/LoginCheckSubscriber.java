/*
 * Observer of KioskSyncEvent values that opens the stored action URL only when a KIOSK_AVAILABLE
 * event arrives while the entitlement manager still reports a login.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.UnhandledErrorObserver;

class LoginCheckSubscriber extends UnhandledErrorObserver<KioskSyncEvent> {

    final PurpleKioskManager manager;
    final String actionUrl;

    LoginCheckSubscriber(PurpleKioskManager pManager, String pActionUrl) {
        manager = pManager;
        actionUrl = pActionUrl;
    }

    @Override
    public void onNext(KioskSyncEvent pKioskSyncEvent) {
        handleSyncEvent(pKioskSyncEvent);
    }

    public void handleSyncEvent(KioskSyncEvent pKioskSyncEvent) {
        final boolean stillLoggedIn = manager.entitlementManager.isLoggedIn();
        // The login state is read again for each event; every other state, such as started or
        // finished, also reaches the warning branch.
        if (pKioskSyncEvent.getState() == KioskSyncEvent.SyncState.KIOSK_AVAILABLE && stillLoggedIn) {
            manager.actionUrlManager.handleActionUrl(actionUrl);
        } else {
            PurpleKioskManager.logger.warn("Not logged in anymore after kiosk sync - login information was not correct");
        }
    }
}
