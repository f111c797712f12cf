/*
 * Turns a Retrofit instance from the graph into an AppStatusAPI by calling
 * ApplicationModule.provideAppStatusAPI. attach resolves Retrofit by its class-name key, and get
 * forwards the resolved value.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.status.AppStatusAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

public final class ApplicationModule$$ModuleAdapter$ProvideAppStatusAPIProvidesAdapter
  extends ProvidesBinding<AppStatusAPI>
{
  private final ApplicationModule module;
  private Binding<Retrofit> retrofit;
  
  public ApplicationModule$$ModuleAdapter$ProvideAppStatusAPIProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.app.purple.status.AppStatusAPI", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideAppStatusAPI");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public AppStatusAPI get()
  {
    return createAppStatusApi();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    // The key is the bare Retrofit class name with no qualifier. It must equal the key of
    // whichever binding provides Retrofit, or linking fails for this binding.
    retrofit = (Binding<Retrofit>)paramLinker.requestBinding("retrofit2.Retrofit", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public AppStatusAPI createAppStatusApi()
  {
    return module.provideAppStatusAPI((Retrofit)retrofit.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    // Reporting Retrofit here lets the graph checker see that AppStatusAPI depends on it.
    paramSet1.add(retrofit);
  }
}
