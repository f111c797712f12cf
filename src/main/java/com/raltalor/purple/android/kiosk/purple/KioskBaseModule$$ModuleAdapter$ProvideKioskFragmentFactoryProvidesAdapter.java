/*
 * Provides a singleton KioskFragmentFactory made from the KioskConfigurationManager. attach must
 * link that binding before get, and getDependencies reports it so graph validation sees the link.
 * createKioskFragmentFactory reads the shared configuration manager and passes it to the module.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskFragmentFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} for {@link KioskFragmentFactory}.<br>
 *
 * @see KioskBaseModule#provideKioskFragmentFactory(KioskConfigurationManager)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskFragmentFactoryProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<KioskConfigurationManager> kioskConfigurationManagerProvider;

    @Override
    public Object get() {
        return createKioskFragmentFactory();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideKioskFragmentFactoryProvidesAdapter(final KioskBaseModule module) {
        // True asks the linker to cache the factory, so all users share one instance built from
        // the configuration present on the first request.
        super("com.raltalor.purple.android.kiosk.KioskFragmentFactory", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskFragmentFactory");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        kioskConfigurationManagerProvider = (Binding<KioskConfigurationManager>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(kioskConfigurationManagerProvider);
    }

    public KioskFragmentFactory createKioskFragmentFactory() {
        // Without a prior attach the binding field is null and this call throws a
        // NullPointerException.
        return module.provideKioskFragmentFactory(kioskConfigurationManagerProvider.get());
    }
}
