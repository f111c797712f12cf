package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

/**
 * Captures the database so each emitted PromoContent is stored through its savePromoContent
 * method.
 */
final class PromoContentSaver implements rx.c.j {
    private final ContentDatabase database;

    private PromoContentSaver(ContentDatabase database) {
        this.database = database;
    }

    public static rx.c.j create(ContentDatabase database) {
        return new PromoContentSaver(database);
    }

    @Override // rx.c.j
    public Object call(Object content) {
        return this.database.savePromoContent((PromoContent) content);
    }
}
