/*
 * Supplies the KioskContextManager through ApplicationModule.provideAppKioskManager, which builds
 * a KioskContextLoader from the Application and the AppConfigurationManager. attach resolves both
 * bindings by plain type key, getDependencies reports them, and get reads both values and hands
 * them to the module.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.kiosk.KioskContextManager;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code binding} that provides {@code com.raltalor.purple.android.app.purple.kiosk.KioskContextManager}
 * through the matching method of {@link com.raltalor.purple.android.app.purple.ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideAppKioskManagerProvidesAdapter extends ProvidesBinding<KioskContextManager> {
  private final ApplicationModule module;
  private dagger.internal.Binding<Application> application;
  private dagger.internal.Binding<AppConfigurationManager> appConfigurationManager;

  public ApplicationModule$$ModuleAdapter$ProvideAppKioskManagerProvidesAdapter(ApplicationModule module) {
    // The last argument names provideAppKioskManager, the method get calls, even though the bound
    // type is KioskContextManager.
    super("com.raltalor.purple.android.app.purple.kiosk.KioskContextManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideAppKioskManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // These two keys match the two parameters of provideAppKioskManager, in the same order.
    application = (dagger.internal.Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    appConfigurationManager = (dagger.internal.Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set dependencies, Set injectDependencies) {
    dependencies.add(application);
    dependencies.add(appConfigurationManager);
  }

  @Override public KioskContextManager get() {
    // This value feeds provideKioskContext, which asks it for the KioskContext. Kiosk setup
    // therefore depends on this binding resolving first.
    return module.provideAppKioskManager(application.get(), appConfigurationManager.get());
  }
}
