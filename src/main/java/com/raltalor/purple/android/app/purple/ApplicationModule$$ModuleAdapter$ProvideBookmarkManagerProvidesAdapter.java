/*
 * Exposes the BookmarkManager type to the graph, backed by PurpleBookmarkManager. Code that asks
 * for BookmarkManager gets whatever ApplicationModule.provideBookmarkManager returns for the
 * resolved PurpleBookmarkManager. attach links that concrete binding, and getDependencies reports
 * it.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter
  extends ProvidesBinding<BookmarkManager>
{
  private final ApplicationModule module;
  private Binding<PurpleBookmarkManager> purpleBookmarkManager;
  
  public ApplicationModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter(ApplicationModule paramApplicationModule)
  {
    // The key is the BookmarkManager type, not PurpleBookmarkManager. Consumers therefore depend
    // only on BookmarkManager, and the adapter maps it to the concrete binding.
    super("com.raltalor.purple.android.app.bookmarks.BookmarkManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideBookmarkManager");
    module = paramApplicationModule;
    setLibrary(true);
  }
  
  @Override
  public BookmarkManager get()
  {
    return createBookmarkManager();
  }
  
  @Override
  public void attach(Linker paramLinker)
  {
    // The class loader of this adapter is used to load the requested type if the linker has to
    // create a just-in-time binding for it.
    purpleBookmarkManager = (Binding<PurpleBookmarkManager>)paramLinker.requestBinding("com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager", ApplicationModule.class, getClass().getClassLoader());
  }
  
  public BookmarkManager createBookmarkManager()
  {
    return module.provideBookmarkManager((PurpleBookmarkManager)purpleBookmarkManager.get());
  }
  
  @Override
  public void getDependencies(Set paramSet1, Set paramSet2)
  {
    paramSet1.add(purpleBookmarkManager);
  }
}
