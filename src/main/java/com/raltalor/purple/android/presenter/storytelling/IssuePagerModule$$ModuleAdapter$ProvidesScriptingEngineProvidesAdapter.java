/*
 * Binds the singleton ScriptEngine, which the module creates from an activity context, the
 * ContentId string and application resources. attach links the three qualified bindings,
 * getDependencies reports them, and provide forwards them to the module. The module picks the real
 * engine or the no-op engine from a feature flag. The ContentId dependency is itself served by
 * this module's content-id adapter.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.content.Context;
import android.content.res.Resources;

import com.raltalor.purple.scriptingengine.android.ScriptEngine;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class IssuePagerModule$$ModuleAdapter$ProvidesScriptingEngineProvidesAdapter extends ProvidesBinding
  {
    private final IssuePagerModule module;
    private Binding<Context> contextProvider;
    private Binding<String> contentIdProvider;
    private Binding<Resources> resourcesProvider;

    public IssuePagerModule$$ModuleAdapter$ProvidesScriptingEngineProvidesAdapter(IssuePagerModule module)
    {
      super("com.raltalor.purple.scriptingengine.android.ScriptEngine", true, "com.raltalor.purple.android.presenter.storytelling.IssuePagerModule", "providesScriptingEngine");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker)
    {
      // Only a Context bound under the ForActivity qualifier matches this key; an unqualified
      // Context binding would not.
      contextProvider = (Binding<Context>)linker.requestBinding("@de.psdev.stabbedandroid.ForActivity()/android.content.Context", IssuePagerModule.class, getClass().getClassLoader());
      // Resolving this runs the content-id binding, which in turn needs the Activity binding.
      contentIdProvider = (Binding<String>)linker.requestBinding("@com.raltalor.purple.android.presenter.ContentId()/java.lang.String", IssuePagerModule.class, getClass().getClassLoader());
      resourcesProvider = (Binding<Resources>)linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources", IssuePagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
      set.add(contextProvider);
      set.add(contentIdProvider);
      set.add(resourcesProvider);
    }

    public ScriptEngine provide()
    {
      return module.providesScriptingEngine(contextProvider.get(), contentIdProvider.get(), resourcesProvider.get());
    }

    @Override
    public Object get()
    {
      return provide();
    }
  }
