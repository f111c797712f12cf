/*
 * Supplies an ActionUrlHandler by handing off to ApplicationModule.provideActionUrlHandler. The
 * graph's linker calls attach first, which looks up the five dependency bindings by key.
 * getDependencies then reports those same bindings, and get asks each one for its value and passes
 * the five values to the module method in its parameter order. The binding fields stay null until
 * attach has run, so get must not be called before linking.
 */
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
  /**
   * Module instance whose provideActionUrlHandler builds the value; it is supplied once at
   * construction and never replaced.
   */
  private final ApplicationModule module;
  private dagger.internal.Binding<Application> application;
  private dagger.internal.Binding<AppConfigurationManager> appConfigurationManager;
  private dagger.internal.Binding<KioskContext> kioskContext;
  private dagger.internal.Binding<PresenterManager> presenterManager;
  private dagger.internal.Binding<TrackingManager> trackingManager;

  public ApplicationModule$$ModuleAdapter$ProvideActionUrlHandlerProvidesAdapter(ApplicationModule module) {
    // The arguments are the key this binding answers to, the singleton flag, the module class name
    // and the provider method name. The flag is true to match @Singleton on the module method.
    super("com.raltalor.purple.android.app.ActionUrlHandler", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideActionUrlHandler");
    this.module = module;
    // Marks the binding as belonging to a library module, so graph validation does not report it
    // as unused when nothing injects it.
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // Each key is the plain type name because these provider parameters carry no qualifier.
    // ApplicationModule.class is named as the requester, and this class's loader is used to load
    // the types.
    application = (dagger.internal.Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    appConfigurationManager = (dagger.internal.Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
    kioskContext = (dagger.internal.Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", ApplicationModule.class, getClass().getClassLoader());
    presenterManager = (dagger.internal.Binding<PresenterManager>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterManager", ApplicationModule.class, getClass().getClassLoader());
    trackingManager = (dagger.internal.Binding<TrackingManager>) linker.requestBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set dependencies, Set injectDependencies) {
    // Adds exactly the five bindings attach requested. injectDependencies is left untouched
    // because this binding does no member injection.
    dependencies.add(application);
    dependencies.add(appConfigurationManager);
    dependencies.add(kioskContext);
    dependencies.add(presenterManager);
    dependencies.add(trackingManager);
  }

  @Override public ActionUrlHandler get() {
    // Each get on a dependency resolves that dependency at the moment of the call. Building the
    // handler can therefore first build the kiosk context, the presenter manager and the tracking
    // manager.
    return module.provideActionUrlHandler(application.get(), appConfigurationManager.get(), kioskContext.get(), presenterManager.get(), trackingManager.get());
  }
}
