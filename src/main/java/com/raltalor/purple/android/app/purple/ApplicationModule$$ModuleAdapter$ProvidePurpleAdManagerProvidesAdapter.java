/*
 * Supplies the graph's AdsManager by passing the Application to
 * ApplicationModule.providePurpleAdManager. attach resolves the Application binding, and get reads
 * it and calls the module. The KioskContext adapter consumes this AdsManager as one of its fifteen
 * dependencies.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.ads.AdsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<AdsManager>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link AdsManager}.
 * Binding for {@link ApplicationModule#providePurpleAdManager}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurpleAdManagerProvidesAdapter extends ProvidesBinding<AdsManager> {
  private final ApplicationModule module;
  private Binding<Application> application;

  public ApplicationModule$$ModuleAdapter$ProvidePurpleAdManagerProvidesAdapter(ApplicationModule module) {
    // The provided key is AdsManager even though the module method is named
    // providePurpleAdManager, so consumers must request the AdsManager type.
    super("com.raltalor.purple.android.app.ads.AdsManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "providePurpleAdManager");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the unqualified Application key, the same one the PresenterManager adapter
    // requests.
    application = (Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
  }

  @Override
  public AdsManager get() {
    return module.providePurpleAdManager(application.get());
  }
}
