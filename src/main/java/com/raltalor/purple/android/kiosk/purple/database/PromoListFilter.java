package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import java.util.List;

/**
 * Stateless two-argument step; first argument must be a List, second a PromoContent, or the casts
 * throw ClassCastException.
 */
final class PromoListFilter implements rx.c.k {
    private static final PromoListFilter INSTANCE = new PromoListFilter();

    private PromoListFilter() {
    }

    public static rx.c.k getInstance() {
        return INSTANCE;
    }

    @Override // rx.c.k
    public Object a(Object promoList, Object content) {
        return ContentDatabase.filterPromoList((List) promoList, (PromoContent) content);
    }
}
