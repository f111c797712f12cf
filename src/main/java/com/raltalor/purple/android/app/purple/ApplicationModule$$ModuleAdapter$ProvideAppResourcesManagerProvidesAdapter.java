/*
 * Supplies an AppResourcesManager to the object graph by adapting
 * ApplicationModule.provideAppResourcesManager. attach resolves the PurpleAppResourcesManager
 * binding, and get passes its value to the module method. getDependencies reports that single
 * upstream binding so graph validation can follow the chain.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideAppResourcesManagerProvidesAdapter
  extends ProvidesBinding<AppResourcesManager>
{
  private final ApplicationModule module;
  private Binding<PurpleAppResourcesManager> purpleAppResourcesManager;
  
  public ApplicationModule$$ModuleAdapter$ProvideAppResourcesManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.app.AppResourcesManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideAppResourcesManager");
    module = paramApplicationModule;
    // Marks the binding as library, so Dagger's graph analysis does not report it as unused when
    // nothing requests AppResourcesManager.
    setLibrary(true);
  }
  
  @Override
  public AppResourcesManager get()
  {
    return createAppResourcesManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    purpleAppResourcesManager = (Binding<PurpleAppResourcesManager>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public AppResourcesManager createAppResourcesManager()
  {
    // Calling get on the dependency may build the PurpleAppResourcesManager right here, or return
    // a cached instance if that binding is a singleton.
    return module.provideAppResourcesManager((PurpleAppResourcesManager)purpleAppResourcesManager.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(purpleAppResourcesManager);
  }
}
