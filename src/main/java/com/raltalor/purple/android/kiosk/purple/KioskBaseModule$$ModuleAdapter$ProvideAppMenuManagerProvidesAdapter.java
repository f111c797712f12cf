/*
 * Supplies AppMenuManager by resolving the KioskContext binding when linked, then on each get
 * passing that context to KioskBaseModule.provideAppMenuManager, which reads the manager off it;
 * get depends on attach having filled the dependency field.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A binding to {@code com.raltalor.purple.android.app.menu.AppMenuManager} which can instantiate instances.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter extends ProvidesBinding {
  private Binding<com.raltalor.purple.android.kiosk.KioskContext> kioskContextProvider;
  private final KioskBaseModule module;
  
  public KioskBaseModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter(KioskBaseModule module) {
    // The true argument makes it a singleton binding, so get is used once per graph.
    super("com.raltalor.purple.android.app.menu.AppMenuManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideAppMenuManager");
    this.module = module;
    // As a library binding it is not reported when unused.
    setLibrary(true);
  }
  
  @Override public void attach(Linker linker) {
    // Resolved by key string; a mismatch with the KioskContext key leaves the binding
    // unresolvable.
    kioskContextProvider = (Binding<com.raltalor.purple.android.kiosk.KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Listing the dependency lets graph validation check it.
    getBindings.add(kioskContextProvider);
  }
  
  @Override public com.raltalor.purple.android.app.menu.AppMenuManager get() {
    return module.provideAppMenuManager(kioskContextProvider.get());
  }
}
