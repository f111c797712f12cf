/*
 * Action1 that forwards each emitted KioskSyncEvent to handleSyncEvent on the held
 * PurpleKioskManager; other value types fail the cast.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class KioskManagerSyncAction implements Action1 {

    private final PurpleKioskManager manager;

    private KioskManagerSyncAction(final PurpleKioskManager manager) {
        this.manager = manager;
    }

    public static Action1 create(final PurpleKioskManager manager) {
        return new KioskManagerSyncAction(manager);
    }

    @Override
    public void call(final Object o) {
        manager.handleSyncEvent((KioskSyncEvent)o);
    }
}
