/*
 * Supplies KioskPurchasesManager by resolving the KioskContext binding in attach and passing its
 * value to ApplicationModule.provideKioskPurchasesManager in get. getDependencies reports that
 * single binding so the graph can link it first.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<KioskPurchasesManager>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link KioskPurchasesManager}.
 * Binding for {@link ApplicationModule#provideKioskPurchasesManager}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter extends ProvidesBinding<KioskPurchasesManager> {
  private final ApplicationModule module;
  /**
   * This field is null until attach runs, so get must not be called before linking.
   */
  private Binding<KioskContext> kioskContext;

  public ApplicationModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter(ApplicationModule module) {
    super("com.raltalor.purple.android.kiosk.KioskPurchasesManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideKioskPurchasesManager");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This is the same key the KioskManager adapter requests, so both resolve to the one singleton
    // KioskContext binding.
    kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(kioskContext);
  }

  @Override
  public KioskPurchasesManager get() {
    // The KioskContext value is read when get runs; because this binding is singleton-scoped, that
    // happens once per graph.
    return module.provideKioskPurchasesManager(kioskContext.get());
  }
}
