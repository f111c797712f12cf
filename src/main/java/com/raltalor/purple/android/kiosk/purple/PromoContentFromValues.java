/*
 * Stateless function that turns each ContentValues element into a new PromoContent, shared through
 * one instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

final class PromoContentFromValues implements rx.functions.Func1 {

    private static final PromoContentFromValues instance = new PromoContentFromValues();

    private PromoContentFromValues() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    /**
     * @see rx.functions.Func1#call(Object)
     */
    @Override
    public Object call(final Object values) {
        // Each call constructs a separate object, so emitted PromoContent items never alias each
        // other.
        return new PromoContent((ContentValues) values);
    }
}
