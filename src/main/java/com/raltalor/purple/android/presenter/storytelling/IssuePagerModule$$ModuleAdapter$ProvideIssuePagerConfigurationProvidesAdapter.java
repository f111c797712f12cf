/*
 * Binds the singleton IssuePagerConfiguration, which the module builds from the Application's
 * resources. attach links the Application binding, getDependencies lists it as the only
 * dependency, and provide passes the resolved Application into the module method. The true
 * constructor flag marks the binding singleton, so those resources are read once per graph.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class IssuePagerModule$$ModuleAdapter$ProvideIssuePagerConfigurationProvidesAdapter extends ProvidesBinding
  {
    private final IssuePagerModule module;
    private Binding<Application> applicationProvider;

    public IssuePagerModule$$ModuleAdapter$ProvideIssuePagerConfigurationProvidesAdapter(IssuePagerModule module)
    {
      super("com.raltalor.purple.android.presenter.storytelling.IssuePagerConfiguration", true, "com.raltalor.purple.android.presenter.storytelling.IssuePagerModule", "provideIssuePagerConfiguration");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker)
    {
      applicationProvider = (Binding<Application>)linker.requestBinding("android.app.Application", IssuePagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
      set.add(applicationProvider);
    }

    public IssuePagerConfiguration provide()
    {
      // Requires attach to have run first; before that applicationProvider is null and this call
      // throws NullPointerException.
      return module.provideIssuePagerConfiguration(applicationProvider.get());
    }

    @Override
    public Object get()
    {
      return provide();
    }
  }
