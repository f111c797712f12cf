/*
 * Supplies the ActionUrlManager by passing the application-qualified Context to
 * ApplicationModule.provideActionUrlManager. attach resolves that one binding, getDependencies
 * reports it, and get calls the module method.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.raltalor.purple.android.app.ActionUrlManager;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@code binding} that provides {@code com.raltalor.purple.android.app.ActionUrlManager}
 * through the matching method of {@link com.raltalor.purple.android.app.purple.ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter extends ProvidesBinding<ActionUrlManager> {
  private final ApplicationModule module;
  private dagger.internal.Binding<Context> context;

  public ApplicationModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter(ApplicationModule module) {
    super("com.raltalor.purple.android.app.ActionUrlManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideActionUrlManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // The key puts the qualifier annotation before the type. It therefore resolves to the Context
    // bound under @ForApplication, not to an unqualified Context binding.
    context = (dagger.internal.Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set dependencies, Set injectDependencies) {
    dependencies.add(context);
  }

  @Override public ActionUrlManager get() {
    // The context binding must have been attached before this call, or context is still null.
    return module.provideActionUrlManager(context.get());
  }
}
