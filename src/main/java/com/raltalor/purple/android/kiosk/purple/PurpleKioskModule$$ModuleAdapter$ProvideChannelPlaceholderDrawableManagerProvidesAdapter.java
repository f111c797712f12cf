/*
 * Wraps provideChannelPlaceholderDrawableManager as a singleton Dagger binding that depends on
 * AppResourcesManager. That dependency also comes from this module, whose
 * provideAppResourcesManager reads it from KioskContext. The chain is therefore KioskContext, then
 * AppResourcesManager, then ChannelPlaceholderDrawableManager.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.kiosk.purple.channels.ChannelPlaceholderDrawableManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class PurpleKioskModule$$ModuleAdapter$ProvideChannelPlaceholderDrawableManagerProvidesAdapter extends ProvidesBinding<ChannelPlaceholderDrawableManager> {
    private Binding<AppResourcesManager> appResourcesManager;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideChannelPlaceholderDrawableManagerProvidesAdapter(PurpleKioskModule module) {
        super("com.raltalor.purple.android.kiosk.purple.channels.ChannelPlaceholderDrawableManager", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideChannelPlaceholderDrawableManager");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // The request uses the plain AppResourcesManager key, which resolves to the singleton that
        // provideAppResourcesManager contributes in the same module adapter.
        appResourcesManager = (Binding<AppResourcesManager>) linker.requestBinding("com.raltalor.purple.android.app.AppResourcesManager", PurpleKioskModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(appResourcesManager);
    }

    @Override
    public ChannelPlaceholderDrawableManager get() {
        // Because the binding is singleton, the graph calls this once and serves the cached
        // manager to later requests.
        return module.provideChannelPlaceholderDrawableManager(appResourcesManager.get());
    }
}
