/*
 * Supplies PresenterManager by passing the Application and AppConfigurationManager to
 * ApplicationModule.providePresenterManager. attach resolves both bindings, getDependencies
 * reports both so they are linked first, and get reads them in parameter order and calls the
 * module.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.presenter.PresenterManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code ProvidesBinding<PresenterManager>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link PresenterManager}.
 * Binding for {@link ApplicationModule#providePresenterManager}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePresenterManagerProvidesAdapter extends ProvidesBinding<PresenterManager> {
  private final ApplicationModule module;
  /**
   * The key is the unqualified android.app.Application type, which differs from the
   * ForApplication-qualified Context key used by the GCM adapters, so the two resolve to separate
   * bindings.
   */
  private Binding<Application> application;
  private Binding<AppConfigurationManager> appConfigurationManager;

  public ApplicationModule$$ModuleAdapter$ProvidePresenterManagerProvidesAdapter(ApplicationModule module) {
    super("com.raltalor.purple.android.presenter.PresenterManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "providePresenterManager");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    // This is the same AppConfigurationManager key that the GcmManager and logging Interceptor
    // adapters request.
    appConfigurationManager = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(application);
    getBindings.add(appConfigurationManager);
  }

  @Override
  public PresenterManager get() {
    // The Application is passed first and the configuration second, which matches the order of
    // providePresenterManager's parameters.
    return module.providePresenterManager(application.get(), appConfigurationManager.get());
  }
}
