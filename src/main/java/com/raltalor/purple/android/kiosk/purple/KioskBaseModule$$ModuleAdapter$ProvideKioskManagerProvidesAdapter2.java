/*
 * Exposes the kiosk manager under the broader KioskManager key. A request for a KioskManager
 * receives whatever provideKioskManager returns when given the PurpleKioskManager from the adapter
 * that builds it. attach looks up that one binding, getDependencies reports it, and get resolves
 * it and hands it to the module.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideKioskManager(com.raltalor.purple.android.kiosk.purple.PurpleKioskManager)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter2 extends ProvidesBinding<KioskManager> {
    private final KioskBaseModule module;

    private Binding<PurpleKioskManager> purpleKioskManager;

    public KioskBaseModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter2(KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.KioskManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // This string must equal the key the PurpleKioskManager adapter registers, or no binding
        // is found for it.
        purpleKioskManager = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(purpleKioskManager);
    }

    @Override
    public KioskManager get() {
        return module.provideKioskManager(purpleKioskManager.get());
    }
}
