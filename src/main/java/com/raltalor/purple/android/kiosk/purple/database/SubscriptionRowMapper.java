/*
 * Maps each ContentValues row to a Subscription via its ContentValues constructor, using a single
 * stateless instance returned by getInstance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

final class SubscriptionRowMapper implements rx.functions.Func1 {
    private static final SubscriptionRowMapper INSTANCE = new SubscriptionRowMapper();

    private SubscriptionRowMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // A non-ContentValues argument makes the cast throw ClassCastException.
        return new Subscription((ContentValues) contentValues);
    }
}
