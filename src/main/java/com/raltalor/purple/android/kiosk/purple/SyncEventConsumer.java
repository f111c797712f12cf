package com.raltalor.purple.android.kiosk.purple;

import rx.c.b;

/**
 * Forwards each emitted event to the manager; the cast fails with ClassCastException unless the
 * stream carries KioskSyncEvent values.
 */
final class SyncEventConsumer implements b {

    private final PurpleKioskManager manager;

    private SyncEventConsumer(final PurpleKioskManager pManager) {
        manager = pManager;
    }

    public static b create(final PurpleKioskManager pManager) {
        return new SyncEventConsumer(pManager);
    }

    @Override
    public void call(final Object pEvent) {
        manager.handleSyncEvent((KioskSyncEvent) pEvent);
    }
}
