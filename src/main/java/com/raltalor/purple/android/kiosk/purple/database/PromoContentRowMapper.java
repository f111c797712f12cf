/*
 * Builds a PromoContent from each ContentValues row through its ContentValues constructor; the
 * mapper is stateless, so one shared instance serves all callers.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

final class PromoContentRowMapper implements rx.functions.Func1 {
    private static final PromoContentRowMapper INSTANCE = new PromoContentRowMapper();

    private PromoContentRowMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func1
    public Object call(Object contentValues) {
        // A non-ContentValues argument fails the cast with ClassCastException.
        return new PromoContent((ContentValues) contentValues);
    }
}
