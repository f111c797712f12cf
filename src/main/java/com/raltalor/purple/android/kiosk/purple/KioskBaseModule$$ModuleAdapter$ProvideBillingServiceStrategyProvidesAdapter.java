/*
 * Supplies BillingServiceStrategy by resolving the android.app.Application binding during linking
 * and passing it on get to KioskBaseModule.provideBillingServiceStrategy, which loads a class by
 * name and may throw IllegalStateException; attach must precede get.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A binding to {@code com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy} which can instantiate instances.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideBillingServiceStrategyProvidesAdapter extends ProvidesBinding {
  private Binding<android.app.Application> applicationProvider;
  private final KioskBaseModule module;
  
  public KioskBaseModule$$ModuleAdapter$ProvideBillingServiceStrategyProvidesAdapter(KioskBaseModule module) {
    // The true argument makes the binding a singleton, so the reflective load happens once per
    // graph.
    super("com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideBillingServiceStrategy");
    this.module = module;
    // Library binding: not reported as unused.
    setLibrary(true);
  }
  
  @Override public void attach(Linker linker) {
    // The key is the plain Application class name, with no qualifier.
    applicationProvider = (Binding<android.app.Application>) linker.requestBinding("android.app.Application", KioskBaseModule.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Declared so graph validation includes the Application binding.
    getBindings.add(applicationProvider);
  }
  
  @Override public com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy get() {
    return module.provideBillingServiceStrategy(applicationProvider.get());
  }
}
