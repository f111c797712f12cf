/*
 * Action1 that passes each emitted KioskSyncEvent to the manager's handleSyncError, not
 * handleSyncEvent, so it suits the error path of a stream.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class KioskManagerSyncEventAction implements Action1 {

    private final PurpleKioskManager manager;

    private KioskManagerSyncEventAction(final PurpleKioskManager manager) {
        this.manager = manager;
    }

    public static Action1 create(final PurpleKioskManager manager) {
        return new KioskManagerSyncEventAction(manager);
    }

    @Override
    public void call(final Object o) {
        manager.handleSyncError((KioskSyncEvent)o);
    }
}
