/*
 * Supplies KioskManager by passing the graph's KioskContext to
 * ApplicationModule.provideKioskManager. attach resolves the KioskContext binding, getDependencies
 * exposes it, and get reads it and calls the module.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<KioskManager>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link KioskManager}.
 * Binding for {@link ApplicationModule#provideKioskManager}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter extends ProvidesBinding<KioskManager> {
  private final ApplicationModule module;
  private Binding<KioskContext> kioskContext;

  public ApplicationModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter(ApplicationModule module) {
    super("com.raltalor.purple.android.kiosk.KioskManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideKioskManager");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The KioskContext binding is singleton-scoped, so this adapter and the KioskPurchasesManager
    // adapter pass the same instance to the module; requesting it also brings in that binding's
    // fifteen dependencies.
    kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(kioskContext);
  }

  @Override
  public KioskManager get() {
    // Because this binding is singleton-scoped too, provideKioskManager runs once per graph and
    // its result is reused for every consumer.
    return module.provideKioskManager(kioskContext.get());
  }
}
