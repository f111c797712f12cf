/*
 * Supplies ActionUrlManager by resolving the KioskContext binding during linking and, on each get,
 * handing that context to KioskBaseModule.provideActionUrlManager; attach must run before get
 * because the dependency field is only set there.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A binding to {@code com.raltalor.purple.android.app.ActionUrlManager} which can instantiate instances.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter extends ProvidesBinding {
  private Binding<com.raltalor.purple.android.kiosk.KioskContext> kioskContextProvider;
  private final KioskBaseModule module;
  
  public KioskBaseModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter(KioskBaseModule module) {
    // The second argument marks the binding as a singleton, matching the @Singleton on the module
    // method.
    super("com.raltalor.purple.android.app.ActionUrlManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideActionUrlManager");
    this.module = module;
    // Marks it as a library binding, so the graph does not report it when nothing injects it.
    setLibrary(true);
  }
  
  @Override public void attach(Linker linker) {
    // The lookup is by key string, which must equal the key KioskContext is bound under.
    kioskContextProvider = (Binding<com.raltalor.purple.android.kiosk.KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Reporting the dependency lets graph validation see it.
    getBindings.add(kioskContextProvider);
  }
  
  @Override public com.raltalor.purple.android.app.ActionUrlManager get() {
    return module.provideActionUrlManager(kioskContextProvider.get());
  }
}
