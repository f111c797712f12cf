/*
 * Captures a ContentDatabase so each emitted PromoContent is passed to its zipPromoContent, whose
 * result this Func1 returns.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

final class PromoContentSaver implements rx.functions.Func1 {
    private final ContentDatabase database;

    private PromoContentSaver(ContentDatabase database) {
        this.database = database;
    }

    public static rx.functions.Func1 create(ContentDatabase database) {
        return new PromoContentSaver(database);
    }

    @Override // rx.functions.Func1
    public Object call(Object content) {
        // The element must be a PromoContent, or the cast throws ClassCastException before the
        // database is touched.
        return this.database.zipPromoContent((PromoContent) content);
    }
}
