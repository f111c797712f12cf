/*
 * Supplies the okhttp3.Interceptor made by KioskBaseModule.provideDefaultRequestParamsInterceptor,
 * resolving the PurpleManagerRequestUrlBuilder binding while linking and passing it in on get; the
 * module method contributes to the interceptor set, and attach must come before get.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A binding to {@code okhttp3.Interceptor} which can instantiate instances.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideDefaultRequestParamsInterceptorProvidesAdapter extends ProvidesBinding {
  private Binding<com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder> requestUrlBuilderProvider;
  private final KioskBaseModule module;
  
  public KioskBaseModule$$ModuleAdapter$ProvideDefaultRequestParamsInterceptorProvidesAdapter(KioskBaseModule module) {
    // The key is the element type Interceptor, and true marks the binding as a singleton, matching
    // @Singleton on the module method.
    super("okhttp3.Interceptor", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideDefaultRequestParamsInterceptor");
    this.module = module;
    // Library binding: not reported when unused.
    setLibrary(true);
  }
  
  @Override public void attach(Linker linker) {
    // The key string must match the PurpleManagerRequestUrlBuilder binding key.
    requestUrlBuilderProvider = (Binding<com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder>) linker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", KioskBaseModule.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Its one dependency, reported for graph validation.
    getBindings.add(requestUrlBuilderProvider);
  }
  
  @Override public okhttp3.Interceptor get() {
    return module.provideDefaultRequestParamsInterceptor(requestUrlBuilderProvider.get());
  }
}
