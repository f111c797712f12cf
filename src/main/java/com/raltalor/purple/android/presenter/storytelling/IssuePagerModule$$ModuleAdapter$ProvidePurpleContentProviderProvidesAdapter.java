/*
 * Binds the singleton app-level ContentProvider, which the module builds from the ContentManager.
 * attach links the ContentManager binding, getDependencies reports it, and provide passes the
 * resolved manager to the module. The module wraps it in a file-based provider for the issue named
 * in its arguments. The engine-type ContentProvider adapter consumes this result under this
 * binding's key.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class IssuePagerModule$$ModuleAdapter$ProvidePurpleContentProviderProvidesAdapter extends ProvidesBinding
  {
    private final IssuePagerModule module;
    /**
     * ContentManager binding; it stays null until attach runs.
     */
    private Binding<ContentManager> managerProvider;

    public IssuePagerModule$$ModuleAdapter$ProvidePurpleContentProviderProvidesAdapter(IssuePagerModule module)
    {
      super("com.raltalor.purple.android.content.ContentProvider", true, "com.raltalor.purple.android.presenter.storytelling.IssuePagerModule", "providePurpleContentProvider");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker)
    {
      managerProvider = (Binding<ContentManager>)linker.requestBinding("com.raltalor.purple.android.content.ContentManager", IssuePagerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1)
    {
      set.add(managerProvider);
    }

    public ContentProvider provide()
    {
      return module.providePurpleContentProvider(managerProvider.get());
    }

    @Override
    public Object get()
    {
      return provide();
    }
  }
