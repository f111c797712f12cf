/*
 * Supplies a MetadataManager that provideMetadataManager makes from the KioskContext binding.
 * attach must run before getDependencies and get, since both read the field that attach fills.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideMetadataManager(KioskContext)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideMetadataManagerProvidesAdapter extends ProvidesBinding<MetadataManager> {
    private final KioskBaseModule module;

    /**
     * Stays null until attach runs, so calling get before attach throws a NullPointerException.
     */
    private Binding<KioskContext> kioskContext;

    public KioskBaseModule$$ModuleAdapter$ProvideMetadataManagerProvidesAdapter(KioskBaseModule module) {
        // Registers as a singleton library binding, so no error is raised if nothing requests a
        // MetadataManager.
        super("com.raltalor.purple.android.app.metadata.MetadataManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideMetadataManager");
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
    public MetadataManager get() {
        return module.provideMetadataManager(kioskContext.get());
    }
}
