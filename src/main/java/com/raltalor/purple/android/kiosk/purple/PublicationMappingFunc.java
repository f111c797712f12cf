package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.c.j;

final class PublicationMappingFunc implements j {

    private static final PublicationMappingFunc INSTANCE = new PublicationMappingFunc();

    private PublicationMappingFunc() {
    }

    public static j getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object pPublication) {
        return PurpleKioskManager.mapPublication((Publication) pPublication);
    }
}
