package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

/**
 * Same conversion as SubscriptionRowMapper: builds a Subscription from one ContentValues row with
 * a shared stateless instance.
 */
final class SubscriptionCursorMapper implements rx.c.j {
    private static final SubscriptionCursorMapper INSTANCE = new SubscriptionCursorMapper();

    private SubscriptionCursorMapper() {
    }

    public static rx.c.j getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.j
    public Object call(Object contentValues) {
        return new Subscription((ContentValues) contentValues);
    }
}
