/*
 * Produces the ConnectivityService from the system ConnectivityManager and the application
 * Context, both resolved from the graph in attach and passed to
 * ApplicationModule.provideConnectivityService on get. The resulting service feeds
 * AppStatusManager, whose adapter requests the same ConnectivityService key.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;
import android.net.ConnectivityManager;

import com.raltalor.purple.android.commons.ConnectivityService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter
  extends ProvidesBinding<ConnectivityService>
{
  private Binding<ConnectivityManager> connectivityManager;
  private Binding<Context> context;
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.commons.ConnectivityService", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideConnectivityService");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public ConnectivityService get()
  {
    return createConnectivityService();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    connectivityManager = (Binding<ConnectivityManager>)paramLinker.requestBinding("android.net.ConnectivityManager", ApplicationModule.class, getClass().getClassLoader());
    // The key has the form @Qualifier()/type, so only a Context bound under the ForApplication
    // qualifier matches. A plain unqualified Context binding would not satisfy it.
    context = (Binding<Context>)paramLinker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public ConnectivityService createConnectivityService()
  {
    // The arguments are read in the module method's parameter order: the ConnectivityManager
    // first, then the qualified Context.
    return module.provideConnectivityService((ConnectivityManager)connectivityManager.get(), (Context)context.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(connectivityManager);
    // Both bindings go into the get-dependency set, so validation reports a missing ForApplication
    // Context as a missing dependency of ConnectivityService.
    paramSet1.add(context);
  }
}
