/*
 * Maps the ConfigurationManager type onto the AppConfigurationManager binding through
 * ApplicationModule.provideConfigurationManager. attach resolves AppConfigurationManager, and get
 * passes it on. The same AppConfigurationManager key is also requested by the base URL and app
 * status manager adapters in this module.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideConfigurationManagerProvidesAdapter
  extends ProvidesBinding<ConfigurationManager>
{
  private Binding<AppConfigurationManager> appConfigurationManager;
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideConfigurationManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.app.config.ConfigurationManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideConfigurationManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public ConfigurationManager get()
  {
    return createConfigurationManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    // The requiredBy argument, ApplicationModule.class, appears in linker errors if no binding for
    // this key can be found.
    appConfigurationManager = (Binding<AppConfigurationManager>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public ConfigurationManager createConfigurationManager()
  {
    return module.provideConfigurationManager((AppConfigurationManager)appConfigurationManager.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    // Listing the dependency lets Dagger detect cycles and missing bindings that run through
    // ConfigurationManager.
    paramSet1.add(appConfigurationManager);
  }
}
