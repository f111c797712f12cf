/*
 * Describes PurplePresenterModule to Dagger and registers its two provides bindings. The
 * constructor names the PurplePresenterActivity members key as the only injection target, with no
 * static injections and no included modules. getBindings then creates one binding per provides
 * method, each holding the given module instance.
 */
package com.raltalor.purple.android.app.purple.presenter;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers the {@code @Provides} methods of {@link PurplePresenterModule}.
 */
public final class PurplePresenterModule$$ModuleAdapter extends ModuleAdapter<PurplePresenterModule> {

    private static final String[] injectTargets = {"members/com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity"};

    private static final Class<?>[] staticInjections = {};

    private static final Class<?>[] includedModules = {};

    public PurplePresenterModule$$ModuleAdapter() {
        // The flags after the static injections are false for overrides, true for complete and
        // false for library.
        super(PurplePresenterModule.class, injectTargets, staticInjections, false, includedModules, true, false);
    }


    @Override
    public void getBindings(BindingsGroup entry, PurplePresenterModule module) {
        // Each binding is registered under the type it provides, the same key that other bindings
        // use when requesting it.
        entry.contributeProvidesBinding("com.raltalor.purple.android.presenter.PresenterContext", new PurplePresenterModule$$ModuleAdapter$ProvidePresenterContextProvidesAdapter(module));
        entry.contributeProvidesBinding("com.raltalor.purple.android.presenter.PresenterTrackingService", new PurplePresenterModule$$ModuleAdapter$ProvidePresenterTrackingServiceProvidesAdapter(module));
    }
}
