/*
 * Supplies the unqualified OkHttp Interceptor, which
 * ApplicationModule.provideDefaultRequestParamsInterceptor builds from the
 * PurpleManagerRequestUrlBuilder. attach resolves the builder binding, get passes its value to the
 * module method, and getDependencies reports it for validation.
 */
package com.raltalor.purple.android.app.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.Interceptor;

public final class ApplicationModule$$ModuleAdapter$ProvideDefaultRequestParamsInterceptorProvidesAdapter
  extends ProvidesBinding<Interceptor>
{
  private final ApplicationModule module;
  private Binding<PurpleManagerRequestUrlBuilder> purpleManagerRequestUrlBuilder;
  
  public ApplicationModule$$ModuleAdapter$ProvideDefaultRequestParamsInterceptorProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    // The key is the bare Interceptor type, so every injection point asking for an unqualified
    // Interceptor receives this single instance.
    super("okhttp3.Interceptor", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideDefaultRequestParamsInterceptor");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public Interceptor get()
  {
    return createDefaultRequestParamsInterceptor();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    // PurpleManagerRequestUrlBuilder is in this same package, so its key is the fully qualified
    // name of that class.
    purpleManagerRequestUrlBuilder = (Binding<PurpleManagerRequestUrlBuilder>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public Interceptor createDefaultRequestParamsInterceptor()
  {
    // If the builder binding is not a singleton, each call here would receive a new builder. The
    // singleton flag on this binding limits that to the first call.
    return module.provideDefaultRequestParamsInterceptor((PurpleManagerRequestUrlBuilder)purpleManagerRequestUrlBuilder.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(purpleManagerRequestUrlBuilder);
  }
}
