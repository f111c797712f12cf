/*
 * A shared stateless mapper that builds a Publication from each ContentValues it receives. A
 * non-ContentValues item fails with a ClassCastException at the cast.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.ContentValues;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationMapper implements Func1 {

    private PublicationMapper() {
        super();
    }

    private static final PublicationMapper instance = new PublicationMapper();

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(final Object o) {
        return new Publication((ContentValues) o);
    }
}
