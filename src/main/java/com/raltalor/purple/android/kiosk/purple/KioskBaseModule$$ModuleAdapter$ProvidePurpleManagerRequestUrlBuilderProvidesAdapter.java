/*
 * Supplies a PurpleManagerRequestUrlBuilder that the module makes from the application Context and
 * the KioskConfigurationManager. attach looks up both bindings and getDependencies reports them
 * for graph checking. get then resolves them in parameter order and calls
 * providePurpleManagerRequestUrlBuilder.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;

import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#providePurpleManagerRequestUrlBuilder(Context,
 * KioskConfigurationManager)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvidePurpleManagerRequestUrlBuilderProvidesAdapter extends ProvidesBinding<PurpleManagerRequestUrlBuilder> {
    private final KioskBaseModule module;

    /**
     * Both binding fields stay null until attach runs.
     */
    private Binding<Context> context;
    private Binding<KioskConfigurationManager> configurationManager;

    public KioskBaseModule$$ModuleAdapter$ProvidePurpleManagerRequestUrlBuilderProvidesAdapter(KioskBaseModule module) {
        // Sets the singleton flag and the library flag, as the other providers of this module do.
        super("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "providePurpleManagerRequestUrlBuilder");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // Only a Context bound with the ForApplication qualifier satisfies this key; a plain
        // unqualified Context binding would not.
        context = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", KioskBaseModule.class, getClass().getClassLoader());
        configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(configurationManager);
    }

    @Override
    public PurpleManagerRequestUrlBuilder get() {
        return module.providePurpleManagerRequestUrlBuilder(context.get(), configurationManager.get());
    }
}
