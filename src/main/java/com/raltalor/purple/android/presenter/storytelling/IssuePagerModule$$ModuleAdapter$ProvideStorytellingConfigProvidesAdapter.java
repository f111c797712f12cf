/*
 * Binds the singleton StorytellingConfig, which the module assembles from the activity, the
 * engine-type ContentProvider, the script engine, application resources and the presenter mode.
 * attach links all five bindings, getDependencies reports them for graph checking, and provide
 * resolves them before calling the module. Because the binding is a singleton, the layout strategy
 * and the launching intent's metadata are captured once per graph.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.app.Activity;
import android.content.res.Resources;

import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingConfig;
import com.raltalor.purple.storytellingengine.android.provider.ContentProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class IssuePagerModule$$ModuleAdapter$ProvideStorytellingConfigProvidesAdapter extends ProvidesBinding
  {
    private final IssuePagerModule module;
    private Binding<Activity> activityProvider;
    private Binding<ContentProvider> contentProviderProvider;
    private Binding<ScriptEngine> scriptEngineProvider;
    private Binding<Resources> resourcesProvider;
    /**
     * The mode decides the layout strategy in the module. A mode other than CHANNEL or KIOSK makes
     * provide throw IllegalStateException.
     */
    private Binding<PresenterMode> modeProvider;

    public IssuePagerModule$$ModuleAdapter$ProvideStorytellingConfigProvidesAdapter(IssuePagerModule module)
    {
      super("com.raltalor.purple.storytellingengine.android.StorytellingConfig", true, "com.raltalor.purple.android.presenter.storytelling.IssuePagerModule", "provideStorytellingConfig");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker)
    {
      activityProvider = (Binding<Activity>)linker.requestBinding("android.app.Activity", IssuePagerModule.class, getClass().getClassLoader());
      // This is the engine-type ContentProvider, bound by the adapter that wraps the app-level
      // provider, so resolving it also builds that provider chain.
      contentProviderProvider = (Binding<ContentProvider>)linker.requestBinding("com.raltalor.purple.storytellingengine.android.provider.ContentProvider", IssuePagerModule.class, getClass().getClassLoader());
      scriptEngineProvider = (Binding<ScriptEngine>)linker.requestBinding("com.raltalor.purple.scriptingengine.android.ScriptEngine", IssuePagerModule.class, getClass().getClassLoader());
      // Only Resources bound under the ForApplication qualifier match this key.
      resourcesProvider = (Binding<Resources>)linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources", IssuePagerModule.class, getClass().getClassLoader());
      modeProvider = (Binding<PresenterMode>)linker.requestBinding("com.raltalor.purple.android.presenter.storytelling.PresenterMode", IssuePagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
      set.add(activityProvider);
      set.add(contentProviderProvider);
      set.add(scriptEngineProvider);
      set.add(resourcesProvider);
      set.add(modeProvider);
    }

    public StorytellingConfig provide()
    {
      // Arguments follow the module method's order: activity, content provider, script engine,
      // resources, then mode.
      return module.provideStorytellingConfig(activityProvider.get(), contentProviderProvider.get(), scriptEngineProvider.get(), resourcesProvider.get(), modeProvider.get());
    }

    @Override
    public Object get()
    {
      return provide();
    }
  }
