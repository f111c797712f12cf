/*
 * Turns each ContentValues row into a Subscription through its ContentValues constructor; with no
 * state, one shared instance is enough for all callers.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionCursorMapper implements rx.functions.Func1 {
    private static final SubscriptionCursorMapper INSTANCE = new SubscriptionCursorMapper();

    private SubscriptionCursorMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // The argument must be a ContentValues, or the cast throws ClassCastException.
        return new Subscription((ContentValues) contentValues);
    }
}
