/*
 * Supplies an AppMenuManager to the Dagger object graph. During linking it resolves a
 * PurpleAppMenuManager binding, and on get it hands that value to
 * ApplicationModule.provideAppMenuManager. The linker must call attach before get, because the
 * dependency field stays null until then.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter
  extends ProvidesBinding<AppMenuManager>
{
  private final ApplicationModule module;
  private Binding<PurpleAppMenuManager> purpleAppMenuManager;
  
  public ApplicationModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    // The key string names the type this binding satisfies. The true flag marks it as a singleton,
    // so the linker caches the first created value. The last two strings name the module and
    // method for error reports.
    super("com.raltalor.purple.android.app.menu.AppMenuManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideAppMenuManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public AppMenuManager get()
  {
    return createAppMenuManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    purpleAppMenuManager = (Binding<PurpleAppMenuManager>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public AppMenuManager createAppMenuManager()
  {
    return module.provideAppMenuManager((PurpleAppMenuManager)purpleAppMenuManager.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    // Only the first set, the bindings read through get, is filled; the second set, for members
    // injection, is left untouched.
    paramSet1.add(purpleAppMenuManager);
  }
}
