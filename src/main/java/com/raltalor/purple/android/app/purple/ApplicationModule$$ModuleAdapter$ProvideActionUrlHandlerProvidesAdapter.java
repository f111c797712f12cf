package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterManager;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code binding} that provides {@code com.raltalor.purple.android.app.ActionUrlHandler}
 * through the matching method of {@link com.raltalor.purple.android.app.purple.ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideActionUrlHandlerProvidesAdapter extends ProvidesBinding<ActionUrlHandler> {
  private final ApplicationModule module;
  private dagger.internal.d<Application> application;
  private dagger.internal.d<AppConfigurationManager> appConfigurationManager;
  private dagger.internal.d<KioskContext> kioskContext;
  private dagger.internal.d<PresenterManager> presenterManager;
  private dagger.internal.d<TrackingManager> trackingManager;

  public ApplicationModule$$ModuleAdapter$ProvideActionUrlHandlerProvidesAdapter(ApplicationModule module) {
    super("com.raltalor.purple.android.app.ActionUrlHandler", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideActionUrlHandler");
    this.module = module;
    // Marks this binding as a singleton to match the Singleton annotation on the provider method.
    c(true);
  }

  /**
   * Looks up each dependency by its binding key; a key must match the provider's qualifier and
   * type exactly or linking fails.
   */
  @Override public void a(Linker linker) {
    application = (dagger.internal.d<Application>) linker.a("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    appConfigurationManager = (dagger.internal.d<AppConfigurationManager>) linker.a("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
    kioskContext = (dagger.internal.d<KioskContext>) linker.a("com.raltalor.purple.android.kiosk.KioskContext", ApplicationModule.class, getClass().getClassLoader());
    presenterManager = (dagger.internal.d<PresenterManager>) linker.a("com.raltalor.purple.android.presenter.PresenterManager", ApplicationModule.class, getClass().getClassLoader());
    trackingManager = (dagger.internal.d<TrackingManager>) linker.a("com.raltalor.purple.android.app.tracking.base.TrackingManager", ApplicationModule.class, getClass().getClassLoader());
  }

  /**
   * Reports the linked bindings so the graph can validate dependencies and detect cycles.
   */
  @Override public void a(Set dependencies, Set injectDependencies) {
    dependencies.add(application);
    dependencies.add(appConfigurationManager);
    dependencies.add(kioskContext);
    dependencies.add(presenterManager);
    dependencies.add(trackingManager);
  }

  /**
   * Resolves each dependency at call time and passes them in the provider method's parameter
   * order.
   */
  @Override public ActionUrlHandler get() {
    return module.provideActionUrlHandler(application.get(), appConfigurationManager.get(), kioskContext.get(), presenterManager.get(), trackingManager.get());
  }
}
