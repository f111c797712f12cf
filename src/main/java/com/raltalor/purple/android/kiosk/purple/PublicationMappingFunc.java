/*
 * Stateless singleton function that casts each element to a Publication and maps it through the
 * static mapPublication helper on PurpleKioskManager, producing one output for each input.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Func1;

final class PublicationMappingFunc implements Func1 {

    private static final PublicationMappingFunc INSTANCE = new PublicationMappingFunc();

    private PublicationMappingFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pPublication) {
        return PurpleKioskManager.mapPublication((Publication) pPublication);
    }
}
