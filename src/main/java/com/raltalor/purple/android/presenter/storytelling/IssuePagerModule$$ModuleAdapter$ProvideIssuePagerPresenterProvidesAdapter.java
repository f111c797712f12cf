/*
 * Binds IssuePagerPresenter by collecting nine dependencies and handing them to the module's
 * factory method. attach links every binding by key, getDependencies reports the same nine to the
 * graph, and provide resolves them in the order the module method's parameters expect. Unlike the
 * other adapters of this module, this binding is not a singleton. The event bus is the only
 * qualified dependency and is looked up under the StorytellingPresenterEventBus name.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

public final class IssuePagerModule$$ModuleAdapter$ProvideIssuePagerPresenterProvidesAdapter extends ProvidesBinding
  {
    private final IssuePagerModule module;
    private Binding<IssuePagerConfiguration> configurationProvider;
    private Binding<PresenterContext> contextProvider;
    private Binding<EventBus> busProvider;
    private Binding<ContentProvider> contentProviderProvider;
    private Binding<ConfigurationManager> configManagerProvider;
    private Binding<ActionUrlManager> actionUrlManagerProvider;
    private Binding<ScriptEngine> scriptEngineProvider;
    private Binding<PresenterTrackingService> trackingServiceProvider;
    private Binding<BookmarkManager> bookmarkManagerProvider;

    public IssuePagerModule$$ModuleAdapter$ProvideIssuePagerPresenterProvidesAdapter(IssuePagerModule module)
    {
      // The false flag means no caching: each injection of IssuePagerPresenter runs the module
      // method again and yields a distinct instance. The configuration, content provider and
      // script engine it receives are singletons, so all those instances share them.
      super("com.raltalor.purple.android.presenter.storytelling.IssuePagerPresenter", false, "com.raltalor.purple.android.presenter.storytelling.IssuePagerModule", "provideIssuePagerPresenter");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker)
    {
      configurationProvider = (Binding<IssuePagerConfiguration>)linker.requestBinding("com.raltalor.purple.android.presenter.storytelling.IssuePagerConfiguration", IssuePagerModule.class, getClass().getClassLoader());
      contextProvider = (Binding<PresenterContext>)linker.requestBinding("com.raltalor.purple.android.presenter.PresenterContext", IssuePagerModule.class, getClass().getClassLoader());
      // The key carries the Named qualifier with its value, so only an EventBus bound under that
      // exact name satisfies it; an unqualified EventBus binding would not match.
      busProvider = (Binding<EventBus>)linker.requestBinding("@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus", IssuePagerModule.class, getClass().getClassLoader());
      // This is the app-level ContentProvider bound by providePurpleContentProvider, not the
      // storytelling-engine type that has the same simple name.
      contentProviderProvider = (Binding<ContentProvider>)linker.requestBinding("com.raltalor.purple.android.content.ContentProvider", IssuePagerModule.class, getClass().getClassLoader());
      configManagerProvider = (Binding<ConfigurationManager>)linker.requestBinding("com.raltalor.purple.android.app.config.ConfigurationManager", IssuePagerModule.class, getClass().getClassLoader());
      actionUrlManagerProvider = (Binding<ActionUrlManager>)linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", IssuePagerModule.class, getClass().getClassLoader());
      scriptEngineProvider = (Binding<ScriptEngine>)linker.requestBinding("com.raltalor.purple.scriptingengine.android.ScriptEngine", IssuePagerModule.class, getClass().getClassLoader());
      trackingServiceProvider = (Binding<PresenterTrackingService>)linker.requestBinding("com.raltalor.purple.android.presenter.PresenterTrackingService", IssuePagerModule.class, getClass().getClassLoader());
      bookmarkManagerProvider = (Binding<BookmarkManager>)linker.requestBinding("com.raltalor.purple.android.app.bookmarks.BookmarkManager", IssuePagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
      // Keep this list in step with attach: the graph walks these entries to find this binding's
      // dependencies. The second set is left empty.
      set.add(configurationProvider);
      set.add(contextProvider);
      set.add(busProvider);
      set.add(contentProviderProvider);
      set.add(configManagerProvider);
      set.add(actionUrlManagerProvider);
      set.add(scriptEngineProvider);
      set.add(trackingServiceProvider);
      set.add(bookmarkManagerProvider);
    }

    public IssuePagerPresenter provide()
    {
      // Argument order must match the module method's parameter list. Each call resolves all nine
      // bindings again, though the singleton ones hand back their cached instances.
      return module.provideIssuePagerPresenter(configurationProvider.get(), contextProvider.get(), busProvider.get(), contentProviderProvider.get(), configManagerProvider.get(), actionUrlManagerProvider.get(), scriptEngineProvider.get(), trackingServiceProvider.get(), bookmarkManagerProvider.get());
    }

    @Override
    public Object get()
    {
      return provide();
    }
  }
