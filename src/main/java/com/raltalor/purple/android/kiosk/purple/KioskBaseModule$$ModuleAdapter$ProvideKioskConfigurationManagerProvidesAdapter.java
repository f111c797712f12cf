/*
 * Provides the KioskConfigurationManager singleton from the application Context and the
 * KioskContext. It sits near the bottom of this module's chain. The endpoint, fragment factory,
 * issue content manager and entitlement manager adapters all request this binding, so they share
 * the instance built here.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;

import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} for {@link KioskConfigurationManager}.<br>
 *
 * @see KioskBaseModule#provideKioskConfigurationManager(Context, KioskContext)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskConfigurationManagerProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<Context> contextProvider;
    private Binding<KioskContext> kioskContextProvider;

    @Override
    public Object get() {
        return createKioskConfigurationManager();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideKioskConfigurationManagerProvidesAdapter(final KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskConfigurationManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        // The Context key carries the ForApplication qualifier, so only a Context bound with that
        // annotation satisfies it, not an unqualified Context.
        contextProvider = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", KioskBaseModule.class, getClass().getClassLoader());
        kioskContextProvider = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextProvider);
        getBindings.add(kioskContextProvider);
    }

    public KioskConfigurationManager createKioskConfigurationManager() {
        // KioskContext comes from its own singleton binding, so this manager and the entitlement
        // manager receive the same KioskContext.
        return module.provideKioskConfigurationManager(contextProvider.get(), kioskContextProvider.get());
    }
}
