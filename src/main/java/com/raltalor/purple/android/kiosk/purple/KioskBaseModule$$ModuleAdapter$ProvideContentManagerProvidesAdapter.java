/*
 * Supplies ContentManager by resolving the KioskContext binding while linking and, on get, passing
 * it to KioskBaseModule.provideContentManager, which returns the context's own manager; attach
 * must run first or the dependency field is still unset.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A binding to {@code com.raltalor.purple.android.content.ContentManager} which can instantiate instances.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter extends ProvidesBinding {
  private Binding<com.raltalor.purple.android.kiosk.KioskContext> kioskContextProvider;
  private final KioskBaseModule module;
  
  public KioskBaseModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter(KioskBaseModule module) {
    // The true argument makes it a singleton binding.
    super("com.raltalor.purple.android.content.ContentManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideContentManager");
    this.module = module;
    // Library binding, so it is not reported when unused.
    setLibrary(true);
  }
  
  @Override public void attach(Linker linker) {
    // Resolved by key string, which must equal the KioskContext binding key.
    kioskContextProvider = (Binding<com.raltalor.purple.android.kiosk.KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Reported so graph validation sees the KioskContext dependency.
    getBindings.add(kioskContextProvider);
  }
  
  @Override public com.raltalor.purple.android.content.ContentManager get() {
    return module.provideContentManager(kioskContextProvider.get());
  }
}
