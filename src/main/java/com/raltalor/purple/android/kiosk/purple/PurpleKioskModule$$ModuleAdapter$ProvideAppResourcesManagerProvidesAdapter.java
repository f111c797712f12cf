/*
 * Wraps provideAppResourcesManager as a Dagger binding keyed by AppResourcesManager: attach looks
 * up the KioskContext binding, getDependencies reports it so the graph can validate it, and get
 * passes the context's current value to the module method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class PurpleKioskModule$$ModuleAdapter$ProvideAppResourcesManagerProvidesAdapter extends ProvidesBinding<AppResourcesManager> {
    private Binding<KioskContext> kioskContext;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideAppResourcesManagerProvidesAdapter(PurpleKioskModule module) {
        // This key string must match the key used in the module adapter's getBindings and by every
        // requester. The true flag marks the binding as a singleton, so the graph keeps the first
        // result.
        super("com.raltalor.purple.android.app.AppResourcesManager", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideAppResourcesManager");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurpleKioskModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(kioskContext);
    }

    @Override
    public AppResourcesManager get() {
        return module.provideAppResourcesManager(kioskContext.get());
    }
}
