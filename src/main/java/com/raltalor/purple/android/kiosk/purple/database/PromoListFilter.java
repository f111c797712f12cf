/*
 * Combines a promo list and a PromoContent into a kiosk through ContentDatabase.createKiosk, as a
 * stateless Func2 shared through one instance.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import java.util.List;

final class PromoListFilter implements rx.functions.Func2 {
    private static final PromoListFilter INSTANCE = new PromoListFilter();

    private PromoListFilter() {
    }

    public static rx.functions.Func2 getInstance() {
        return INSTANCE;
    }

    @Override // rx.functions.Func2
    public Object call(Object promoList, Object content) {
        // The list must come first and the PromoContent second; swapping them makes the casts
        // throw ClassCastException.
        return ContentDatabase.createKiosk((List) promoList, (PromoContent) content);
    }
}
