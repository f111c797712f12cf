/*
 * Supplies an OkHttpClient by passing a set of Interceptors to
 * ApplicationModule.provideLoggingOkHttpClient. attach resolves the set-typed binding,
 * getDependencies reports it, and get reads the whole set and hands it to the module.
 */
package com.raltalor.purple.android.app.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * A {@code ProvidesBinding<OkHttpClient>} implementation which satisfies Dagger's requirements for
 * obtaining instances of {@link OkHttpClient}.
 * Binding for {@link ApplicationModule#provideLoggingOkHttpClient}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> {
  private final ApplicationModule module;
  /**
   * This field holds one binding for the whole Set, not separate bindings per interceptor.
   */
  private Binding<Set<Interceptor>> interceptors;

  public ApplicationModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter(ApplicationModule module) {
    super("okhttp3.OkHttpClient", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideLoggingOkHttpClient");
    this.module = module;
    setLibrary(true);
  }

  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key spells out the generic type, so only a binding registered for exactly
    // Set<okhttp3.Interceptor> matches, not the single-Interceptor key.
    interceptors = (Binding<Set<Interceptor>>) linker.requestBinding("java.util.Set<okhttp3.Interceptor>", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(interceptors);
  }

  @Override
  public OkHttpClient get() {
    // The set is passed as one argument; because the binding is singleton-scoped, the client is
    // built once from whatever the set holds at that time.
    return module.provideLoggingOkHttpClient(interceptors.get());
  }
}
