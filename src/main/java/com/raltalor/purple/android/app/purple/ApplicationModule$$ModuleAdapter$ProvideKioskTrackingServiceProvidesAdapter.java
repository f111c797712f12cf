/*
 * Supplies KioskTrackingService by passing the graph's TrackingManager to
 * ApplicationModule.provideKioskTrackingService. attach resolves the TrackingManager binding,
 * getDependencies reports it, and get reads it and calls the module.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<KioskTrackingService>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link KioskTrackingService}.
 * Binding for {@link ApplicationModule#provideKioskTrackingService}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideKioskTrackingServiceProvidesAdapter extends ProvidesBinding<KioskTrackingService> {
  private final ApplicationModule module;
  private Binding<TrackingManager> trackingManager;

  public ApplicationModule$$ModuleAdapter$ProvideKioskTrackingServiceProvidesAdapter(ApplicationModule module) {
    // Singleton scope means the KioskContext adapter, which depends on this key, receives the
    // single instance created the first time it is requested.
    super("com.raltalor.purple.android.kiosk.KioskTrackingService", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideKioskTrackingService");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key names the TrackingManager type under its tracking.base package without a qualifier,
    // so an unqualified binding for that type must exist in the graph.
    trackingManager = (Binding<TrackingManager>) linker.requestBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackingManager);
  }

  @Override
  public KioskTrackingService get() {
    // The TrackingManager value is fetched at call time, so its binding is created on first use if
    // it is not already cached.
    return module.provideKioskTrackingService(trackingManager.get());
  }
}
