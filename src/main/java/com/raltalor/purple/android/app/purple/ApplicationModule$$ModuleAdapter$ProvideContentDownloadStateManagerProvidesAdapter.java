/*
 * Builds the ContentDownloadStateManager from the application-scoped Context. attach resolves the
 * ForApplication-qualified Context binding, and get passes its value to
 * ApplicationModule.provideContentDownloadStateManager. getDependencies reports that single
 * Context binding for graph validation.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.raltalor.purple.android.content.manager.ContentDownloadStateManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideContentDownloadStateManagerProvidesAdapter
  extends ProvidesBinding<ContentDownloadStateManager>
{
  private Binding<Context> context;
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideContentDownloadStateManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.content.manager.ContentDownloadStateManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideContentDownloadStateManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public ContentDownloadStateManager get()
  {
    return createContentDownloadStateManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    // The qualifier prefix in the key must match the annotation on the Context provider exactly,
    // including the empty parentheses. Otherwise linking reports a missing binding.
    context = (Binding<Context>)paramLinker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public ContentDownloadStateManager createContentDownloadStateManager()
  {
    // The Context binding is read on every call here, but the singleton flag means this method
    // normally runs only once.
    return module.provideContentDownloadStateManager((Context)context.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(context);
  }
}
