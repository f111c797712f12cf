/*
 * Supplies an OkHttp Interceptor by passing AppConfigurationManager to
 * ApplicationModule.provideLoggingInterceptor. The binding is resolved in attach, reported in
 * getDependencies and read in get.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.Interceptor;

/**
 * A {@code ProvidesBinding<Interceptor>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link Interceptor}.
 * Binding for {@link ApplicationModule#provideLoggingInterceptor}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideLoggingInterceptorProvidesAdapter extends ProvidesBinding<Interceptor> {
  private final ApplicationModule module;
  private Binding<AppConfigurationManager> appConfigurationManager;

  public ApplicationModule$$ModuleAdapter$ProvideLoggingInterceptorProvidesAdapter(ApplicationModule module) {
    // The key is the bare Interceptor type, which is distinct from the Set<Interceptor> key that
    // the OkHttpClient adapter requests.
    super("okhttp3.Interceptor", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideLoggingInterceptor");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The GcmManager and PresenterManager adapters request this same AppConfigurationManager key,
    // so all three draw on one binding.
    appConfigurationManager = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfigurationManager);
  }

  @Override
  public Interceptor get() {
    // The configuration value is read only when get runs, after linking has assigned the binding.
    return module.provideLoggingInterceptor(appConfigurationManager.get());
  }
}
