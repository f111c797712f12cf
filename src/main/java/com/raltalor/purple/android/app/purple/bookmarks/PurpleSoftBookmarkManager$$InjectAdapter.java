/*
 * Dagger binding that builds PurpleSoftBookmarkManager from the SharedPreferences binding. The
 * linker must call attach first, because newInstance reads sharedPreferencesAdapter, which stays
 * null until then. Each get call returns a new manager.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * A Dagger Adapter for com.raltalor.purple.android.app.purple.bookmarks.PurpleSoftBookmarkManager.
 */
public final class PurpleSoftBookmarkManager$$InjectAdapter extends dagger.internal.Binding<com.raltalor.purple.android.app.purple.bookmarks.PurpleSoftBookmarkManager>{
  private dagger.internal.Binding<SharedPreferences> sharedPreferencesAdapter;

	@Override
  public PurpleSoftBookmarkManager get() {
    return newInstance();
  }

	public PurpleSoftBookmarkManager$$InjectAdapter() {
		// The two keys name the provided type and its members injection, and false marks the
		// binding as not a singleton.
		super("com.raltalor.purple.android.app.purple.bookmarks.PurpleSoftBookmarkManager", "members/com.raltalor.purple.android.app.purple.bookmarks.PurpleSoftBookmarkManager", false,com.raltalor.purple.android.app.purple.bookmarks.PurpleSoftBookmarkManager.class);
	}

	@Override
  public void attach(dagger.internal.Linker linker) {
      sharedPreferencesAdapter = (dagger.internal.Binding<SharedPreferences>)linker.requestBinding("android.content.SharedPreferences", PurpleSoftBookmarkManager.class, getClass().getClassLoader());
    }

	@Override
  public void getDependencies(Set<dagger.internal.Binding<?>> transitiveInjectAdapters, Set<dagger.internal.Binding<?>> directInjectAdapters) {
      // The preferences binding is reported as a transitive dependency so the graph resolves it
      // too.
      transitiveInjectAdapters.add(sharedPreferencesAdapter);
    }

  public PurpleSoftBookmarkManager newInstance() {
    return new PurpleSoftBookmarkManager(sharedPreferencesAdapter.get());
  }

}
