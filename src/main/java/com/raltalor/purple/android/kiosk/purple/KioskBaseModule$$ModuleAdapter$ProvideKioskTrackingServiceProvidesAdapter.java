/*
 * Supplies a KioskTrackingService by passing the value of the KioskContext binding to
 * provideKioskTrackingService. The linker calls attach to look that binding up, getDependencies to
 * report it, and get to resolve it and call the module.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskTrackingService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideKioskTrackingService(KioskContext)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskTrackingServiceProvidesAdapter extends ProvidesBinding<KioskTrackingService> {
    private final KioskBaseModule module;

    /**
     * Stays null until attach runs, so calling get before attach throws a NullPointerException.
     */
    private Binding<KioskContext> kioskContext;

    public KioskBaseModule$$ModuleAdapter$ProvideKioskTrackingServiceProvidesAdapter(KioskBaseModule module) {
        // The true flag makes this binding a singleton. The library flag keeps the graph check
        // quiet when no one requests a tracking service.
        super("com.raltalor.purple.android.kiosk.KioskTrackingService", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskTrackingService");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(kioskContext);
    }

    @Override
    public KioskTrackingService get() {
        return module.provideKioskTrackingService(kioskContext.get());
    }
}
