/*
 * Supplies the AppInitializationManager through ApplicationModule.provideAppInitializationManager.
 * That provider takes no arguments, so this binding overrides neither attach nor getDependencies,
 * and get simply calls the module method.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.AppInitializationManager;

import dagger.internal.ProvidesBinding;

/**
 * A {@code binding} that provides {@code com.raltalor.purple.android.app.purple.initialization.AppInitializationManager}
 * through the matching method of {@link com.raltalor.purple.android.app.purple.ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideAppInitializationManagerProvidesAdapter extends ProvidesBinding<AppInitializationManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideAppInitializationManagerProvidesAdapter(ApplicationModule module) {
    // The true flag marks the binding as a singleton, so the graph keeps the first instance get
    // returns instead of calling the module again.
    super("com.raltalor.purple.android.app.purple.initialization.AppInitializationManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideAppInitializationManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public AppInitializationManager get() {
    return module.provideAppInitializationManager();
  }
}
