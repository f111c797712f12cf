package com.raltalor.purple.android.app.purple.connect.composer;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.simpleframework.xml.Serializer;

/**
 * A provides method {@link Binding} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Delegating to the module's provides method.
 *
 * @generated
 */
public final class ComposerConnectActivityModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter extends ProvidesBinding<Serializer> {

    private final ComposerConnectActivityModule module;

    private Binding<String> dateFormatPatternAdapter;

    public ComposerConnectActivityModule$$ModuleAdapter$SimpleXmlSerializerProvidesAdapter(ComposerConnectActivityModule module) {
        super("@com.raltalor.purple.android.commons.Kiosk()/org.simpleframework.xml.Serializer", true,
                "com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectActivityModule", "simpleXmlSerializer");
        this.module = module;
        setLibrary(false);
    }

    @Override public void attach(Linker linker) {
        dateFormatPatternAdapter =
                (Binding<String>) linker.requestBinding("@javax.inject.Named(value=KIOSK_DATE_FORMAT)/java.lang.String", ComposerConnectActivityModule.class,
                        getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> injectedMembers, Set<Binding<?>> dependentBindings) {
        injectedMembers.add(dateFormatPatternAdapter);
    }

    @Override public Serializer get() {
        return module.simpleXmlSerializer(dateFormatPatternAdapter.get());
    }
}
