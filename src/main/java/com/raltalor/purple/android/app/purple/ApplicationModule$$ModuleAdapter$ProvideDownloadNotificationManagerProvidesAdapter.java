/*
 * Builds the DownloadNotificationManager from the Application, the EventBus and the
 * ContentManager. attach resolves all three bindings, and createDownloadNotificationManager reads
 * them and passes them to ApplicationModule.provideDownloadNotificationManager in that order.
 * EventBus and ContentManager are requested under the same keys that this module's EventBus and
 * ContentManager adapters provide, so linking this binding chains into those.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.content.ContentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideDownloadNotificationManagerProvidesAdapter
  extends ProvidesBinding<DownloadNotificationManager>
{
  private Binding<Application> application;
  private Binding<ContentManager> contentManager;
  private Binding<EventBus> eventBus;
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideDownloadNotificationManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.app.purple.DownloadNotificationManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideDownloadNotificationManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public DownloadNotificationManager get()
  {
    return createDownloadNotificationManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    application = (Binding<Application>)paramLinker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>)paramLinker.requestBinding("de.psdev.asyncotto.EventBus", ApplicationModule.class, getClass().getClassLoader());
    // ContentManager itself depends on Application, so the Application binding is reached both
    // directly and through this dependency.
    contentManager = (Binding<ContentManager>)paramLinker.requestBinding("com.raltalor.purple.android.content.ContentManager", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public DownloadNotificationManager createDownloadNotificationManager()
  {
    // Java evaluates the arguments left to right, so the Application is read first, then the
    // EventBus, then the ContentManager. Any of them not yet created is built during this call.
    return module.provideDownloadNotificationManager((Application)application.get(), (EventBus)eventBus.get(), (ContentManager)contentManager.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(application);
    paramSet1.add(eventBus);
    // Listing all three dependencies lets graph validation trace the path from notifications to
    // content management and the event bus.
    paramSet1.add(contentManager);
  }
}
