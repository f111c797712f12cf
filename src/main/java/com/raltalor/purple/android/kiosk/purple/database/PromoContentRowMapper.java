package com.raltalor.purple.android.kiosk.purple.database;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

/**
 * Stateless mapper from one ContentValues row to a PromoContent; one shared instance is reused.
 */
final class PromoContentRowMapper implements rx.c.j {
    private static final PromoContentRowMapper INSTANCE = new PromoContentRowMapper();

    private PromoContentRowMapper() {
    }

    public static rx.c.j getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.j
    public Object call(Object contentValues) {
        // A non-ContentValues argument fails with ClassCastException before PromoContent is built.
        return new PromoContent((ContentValues) contentValues);
    }
}
