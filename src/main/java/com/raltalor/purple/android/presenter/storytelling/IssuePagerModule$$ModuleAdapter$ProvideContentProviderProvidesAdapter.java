/*
 * Bridges the app's own ContentProvider into the storytelling engine's ContentProvider type: the
 * dependency is looked up under the app type's key and the result is bound under the engine type's
 * key. attach must run before provide, because provide reads the linked binding; getDependencies
 * reports that single dependency so the graph can be checked.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.content.ContentProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class IssuePagerModule$$ModuleAdapter$ProvideContentProviderProvidesAdapter extends ProvidesBinding
  {
    private final IssuePagerModule module;
    /**
     * Linked binding for the app-level ContentProvider; it stays null until attach runs.
     */
    private Binding<ContentProvider> managerProvider;

    public IssuePagerModule$$ModuleAdapter$ProvideContentProviderProvidesAdapter(IssuePagerModule module)
    {
      super("com.raltalor.purple.storytellingengine.android.provider.ContentProvider", true, "com.raltalor.purple.android.presenter.storytelling.IssuePagerModule", "provideContentProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker)
    {
      managerProvider = (Binding<ContentProvider>)linker.requestBinding("com.raltalor.purple.android.content.ContentProvider", IssuePagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
      set.add(managerProvider);
    }

    public com.raltalor.purple.storytellingengine.android.provider.ContentProvider provide()
    {
      return module.provideContentProvider(managerProvider.get());
    }

    @Override
    public Object get()
    {
      return provide();
    }
  }
