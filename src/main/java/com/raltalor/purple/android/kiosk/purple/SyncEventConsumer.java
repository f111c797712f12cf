/*
 * RxJava action that hands every KioskSyncEvent it receives to handleSyncEvent on the
 * PurpleKioskManager captured at creation; any other element type fails on the cast.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class SyncEventConsumer implements Action1 {

    private final PurpleKioskManager manager;

    private SyncEventConsumer(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static Action1 create(final PurpleKioskManager pManager) {
        return new SyncEventConsumer(pManager);
    }

    @Override
    public void call(final Object pEvent) {
        manager.handleSyncEvent((KioskSyncEvent) pEvent);
    }
}
