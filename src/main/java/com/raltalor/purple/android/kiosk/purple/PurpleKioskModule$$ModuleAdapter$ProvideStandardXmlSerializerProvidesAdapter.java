/*
 * Wraps provideStandardXmlSerializer as a singleton binding for the unqualified Serializer key,
 * with no dependencies. Every requester of that key, such as the CategoriesManager adapter,
 * therefore shares one Persister.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.ProvidesBinding;

import org.simpleframework.xml.Serializer;

public final class PurpleKioskModule$$ModuleAdapter$ProvideStandardXmlSerializerProvidesAdapter extends ProvidesBinding<Serializer> {
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideStandardXmlSerializerProvidesAdapter(PurpleKioskModule module) {
        super("org.simpleframework.xml.Serializer", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideStandardXmlSerializer");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public Serializer get() {
        return module.provideStandardXmlSerializer();
    }
}
