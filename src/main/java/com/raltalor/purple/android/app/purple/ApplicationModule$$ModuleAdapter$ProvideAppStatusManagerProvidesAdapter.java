/*
 * Builds the AppStatusManager from four graph dependencies: the configuration manager, the
 * connectivity service, the persistent data service and the status API. attach resolves all four
 * bindings through the linker. createAppStatusManager then reads each one and passes them in the
 * order that ApplicationModule.provideAppStatusManager declares. The singleton flag means the
 * linker keeps the first AppStatusManager it creates.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.status.AppStatusAPI;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideAppStatusManagerProvidesAdapter
  extends ProvidesBinding<AppStatusManager>
{
  /**
   * Each Binding field stays null until attach runs, so get before attach fails on the first
   * dereference.
   */
  private Binding<AppConfigurationManager> appConfigurationManager;
  private Binding<AppStatusAPI> appStatusApi;
  private Binding<ConnectivityService> connectivityService;
  private final ApplicationModule module;
  private Binding<PersistentDataService> persistentDataService;
  
  public ApplicationModule$$ModuleAdapter$ProvideAppStatusManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.app.purple.status.AppStatusManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideAppStatusManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public AppStatusManager get()
  {
    return createAppStatusManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    appConfigurationManager = (Binding<AppConfigurationManager>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", ApplicationModule.class, getClass().getClassLoader());
    connectivityService = (Binding<ConnectivityService>)paramLinker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", ApplicationModule.class, getClass().getClassLoader());
    persistentDataService = (Binding<PersistentDataService>)paramLinker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", ApplicationModule.class, getClass().getClassLoader());
    // The AppStatusAPI binding requested here is the one that ProvideAppStatusAPIProvidesAdapter
    // supplies under the same key. Linking this adapter therefore pulls in the Retrofit chain
    // behind it.
    appStatusApi = (Binding<AppStatusAPI>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.status.AppStatusAPI", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public AppStatusManager createAppStatusManager()
  {
    // Java evaluates the arguments left to right, so any of the four dependencies that is not yet
    // built is created in the order configuration, connectivity, persistence, API before the
    // module method runs.
    return module.provideAppStatusManager((AppConfigurationManager)appConfigurationManager.get(), (ConnectivityService)connectivityService.get(), (PersistentDataService)persistentDataService.get(), (AppStatusAPI)appStatusApi.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    // All four bindings go into the first set, which holds dependencies read through get. The
    // second set, for members injection, stays empty.
    paramSet1.add(appConfigurationManager);
    paramSet1.add(connectivityService);
    paramSet1.add(persistentDataService);
    paramSet1.add(appStatusApi);
  }
}
