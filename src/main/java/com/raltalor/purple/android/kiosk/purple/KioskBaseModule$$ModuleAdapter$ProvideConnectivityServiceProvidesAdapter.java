/*
 * Supplies ConnectivityService from two dependencies, ConnectivityManager and the
 * @ForApplication-qualified Context, resolved while linking and passed on get to
 * KioskBaseModule.provideConnectivityService in that parameter order; get relies on attach having
 * set both fields.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A binding to {@code com.raltalor.purple.android.commons.ConnectivityService} which can instantiate instances.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter extends ProvidesBinding {
  private Binding<android.net.ConnectivityManager> connectivityManagerProvider;
  private Binding<android.content.Context> contextProvider;
  private final KioskBaseModule module;
  
  public KioskBaseModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter(KioskBaseModule module) {
    // The true argument marks the binding as a singleton.
    super("com.raltalor.purple.android.commons.ConnectivityService", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideConnectivityService");
    this.module = module;
    // Library binding: not reported when nothing injects it.
    setLibrary(true);
  }
  
  @Override public void attach(Linker linker) {
    connectivityManagerProvider = (Binding<android.net.ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", KioskBaseModule.class, getClass().getClassLoader());
    // The qualifier annotation is part of the key string, so this resolves only the
    // @ForApplication Context and not an unqualified Context binding.
    contextProvider = (Binding<android.content.Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", KioskBaseModule.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Both dependencies are reported so graph validation covers each.
    getBindings.add(connectivityManagerProvider);
    getBindings.add(contextProvider);
  }
  
  @Override public com.raltalor.purple.android.commons.ConnectivityService get() {
    // Arguments follow the module method's order, ConnectivityManager first, then Context.
    return module.provideConnectivityService(connectivityManagerProvider.get(), contextProvider.get());
  }
}
