/*
 * Provides the ContentManager by passing the android.app.Application instance from the graph to
 * ApplicationModule.provideContentManager. attach resolves the Application binding first, and get
 * then reads from it.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.content.ContentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter
  extends ProvidesBinding<ContentManager>
{
  private Binding<Application> application;
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.content.ContentManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideContentManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public ContentManager get()
  {
    return createContentManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    // Application is requested by its own unqualified type key, unlike the adapters here that ask
    // for the ForApplication-qualified Context.
    application = (Binding<Application>)paramLinker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public ContentManager createContentManager()
  {
    return module.provideContentManager((Application)application.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    // The reported Application dependency lets the graph checker confirm that an Application
    // binding exists.
    paramSet1.add(application);
  }
}
