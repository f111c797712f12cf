/*
 * Binds one PromoContent and, as a Func2, merges a publications list and a subscriptions list into
 * it by calling ContentDatabase.fillPromoContent.
 */
package com.raltalor.purple.android.kiosk.purple.database;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import java.util.List;

final class PromoContentMerger implements rx.functions.Func2 {
    private final PromoContent content;

    private PromoContentMerger(PromoContent content) {
        this.content = content;
    }

    public static rx.functions.Func2 create(PromoContent content) {
        return new PromoContentMerger(content);
    }

    @Override // rx.functions.Func2
    public Object call(Object publications, Object subscriptions) {
        // The first argument goes to fillPromoContent as publications and the second as
        // subscriptions, so the sources must be combined in that order.
        return ContentDatabase.fillPromoContent(this.content, (List) publications, (List) subscriptions);
    }
}
