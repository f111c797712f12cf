/*
 * Exposes the module's content id as the String bound under the ContentId qualifier, so other
 * bindings can request it by that exact key. attach links the Activity binding, getDependencies
 * reports it for graph checking, and get delegates to provide, which passes the resolved Activity
 * to the module method.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.app.Activity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class IssuePagerModule$$ModuleAdapter$ProvideContentIdProvidesAdapter extends ProvidesBinding
  {
    private final IssuePagerModule module;
    private Binding<Activity> activityProvider;

    public IssuePagerModule$$ModuleAdapter$ProvideContentIdProvidesAdapter(IssuePagerModule module)
    {
      // The true flag makes this a singleton binding, so the module method runs at most once per
      // graph.
      super("@com.raltalor.purple.android.presenter.ContentId()/java.lang.String", true, "com.raltalor.purple.android.presenter.storytelling.IssuePagerModule", "provideContentId");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker)
    {
      activityProvider = (Binding<Activity>)linker.requestBinding("android.app.Activity", IssuePagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
      set.add(activityProvider);
    }

    public String provide()
    {
      return module.provideContentId(activityProvider.get());
    }

    @Override
    public Object get()
    {
      return provide();
    }
  }
