/*
 * Provides the unqualified okhttp3.HttpUrl that the graph uses as a base URL, derived by
 * ApplicationModule.provideBaseUrl from the AppConfigurationManager. attach resolves the
 * configuration binding, and get passes its value to the module.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;

public final class ApplicationModule$$ModuleAdapter$ProvideBaseUrlProvidesAdapter
  extends ProvidesBinding<HttpUrl>
{
  private Binding<AppConfigurationManager> appConfigurationManager;
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideBaseUrlProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    // Because the key carries no qualifier, any injection point asking for a plain HttpUrl
    // receives this value.
    super("okhttp3.HttpUrl", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideBaseUrl");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public HttpUrl get()
  {
    return createBaseUrl();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    appConfigurationManager = (Binding<AppConfigurationManager>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public HttpUrl createBaseUrl()
  {
    // The URL is computed from the configuration at the time of the first get. After that, the
    // singleton flag keeps the cached value.
    return module.provideBaseUrl((AppConfigurationManager)appConfigurationManager.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(appConfigurationManager);
  }
}
