/*
 * Supplies a ContentAccessCheckDelegate by calling
 * ApplicationModule.provideContentAccessCheckDelegate with no arguments. Since nothing is
 * requested from the graph, it needs no attach or getDependencies override; the base class
 * versions add nothing.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ContentAccessCheckDelegate;

import dagger.internal.ProvidesBinding;

public final class ApplicationModule$$ModuleAdapter$ProvideContentAccessCheckDelegateProvidesAdapter
  extends ProvidesBinding<ContentAccessCheckDelegate>
{
  private final ApplicationModule module;
  
  public ApplicationModule$$ModuleAdapter$ProvideContentAccessCheckDelegateProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    super("com.raltalor.purple.android.app.ContentAccessCheckDelegate", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideContentAccessCheckDelegate");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public ContentAccessCheckDelegate get()
  {
    return createContentAccessCheckDelegate();
  }
  
  public ContentAccessCheckDelegate createContentAccessCheckDelegate()
  {
    // With the singleton flag, this module method runs once per graph and later gets return the
    // cached delegate.
    return module.provideContentAccessCheckDelegate();
  }
}
