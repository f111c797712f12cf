/*
 * Creates the DeviceIdManager from two graph dependencies, the Application and the
 * MetadataManager. attach resolves both bindings, and createDeviceIdManager reads them and passes
 * them to ApplicationModule.provideDeviceIdManager. getDependencies lists both so the graph can be
 * validated.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideDeviceIdManagerProvidesAdapter
  extends ProvidesBinding<DeviceIdManager>
{
  private Binding<Application> application;
  private Binding<MetadataManager> metadataManager;
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideDeviceIdManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.app.DeviceIdManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideDeviceIdManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public DeviceIdManager get()
  {
    return createDeviceIdManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    application = (Binding<Application>)paramLinker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    // The MetadataManager binding is resolved only here, so a missing provider for it surfaces as
    // a linking error on this adapter.
    metadataManager = (Binding<MetadataManager>)paramLinker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public DeviceIdManager createDeviceIdManager()
  {
    // Java evaluates the arguments left to right, so the Application is read before the
    // MetadataManager. Either may be built during this call if it does not exist yet.
    return module.provideDeviceIdManager((Application)application.get(), (MetadataManager)metadataManager.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(application);
    // Both dependencies are reported as get-dependencies; the members-injection set is not used.
    paramSet1.add(metadataManager);
  }
}
