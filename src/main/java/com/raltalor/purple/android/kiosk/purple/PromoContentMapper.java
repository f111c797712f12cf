/*
 * A shared stateless mapper that builds a PromoContent from each ContentValues it receives. A
 * non-ContentValues item fails with a ClassCastException at the cast.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;

import rx.functions.Func1;

final class PromoContentMapper implements Func1 {

    private PromoContentMapper() {
        super();
    }

    private static final PromoContentMapper instance = new PromoContentMapper();

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return new PromoContent((ContentValues) o);
    }
}
