package com.raltalor.purple.android.app.purple.connect.composer;

import dagger.internal.ProvidesBinding;

/**
 * A provides method {@link Binding} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * Delegating to the module's provides method.
 *
 * @generated
 */
public final class ComposerConnectActivityModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter
        extends ProvidesBinding<String> {

    private final ComposerConnectActivityModule module;

    public ComposerConnectActivityModule$$ModuleAdapter$ProvideKioskDateFormatPatternProvidesAdapter(
            ComposerConnectActivityModule module) {
        super("@javax.inject.Named(value=KIOSK_DATE_FORMAT)/java.lang.String", false,
                "com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectActivityModule", "provideKioskDateFormatPattern");
        this.module = module;
        setLibrary(false);
    }

    @Override public String get() {
        return module.provideKioskDateFormatPattern();
    }
}
