/*
 * Supplies BookmarkManager by looking up the KioskContext binding while linking and calling
 * KioskBaseModule.provideBookmarkManager with its value on get; the result is whatever the context
 * returns, and attach must have run before get.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A binding to {@code com.raltalor.purple.android.app.bookmarks.BookmarkManager} which can instantiate instances.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter extends ProvidesBinding {
  private Binding<com.raltalor.purple.android.kiosk.KioskContext> kioskContextProvider;
  private final KioskBaseModule module;
  
  public KioskBaseModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter(KioskBaseModule module) {
    // The true flag makes this a singleton binding matching @Singleton on the module method.
    super("com.raltalor.purple.android.app.bookmarks.BookmarkManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideBookmarkManager");
    this.module = module;
    // Library binding, so it is not reported when unused.
    setLibrary(true);
  }
  
  @Override public void attach(Linker linker) {
    // The key string must match the KioskContext binding key exactly.
    kioskContextProvider = (Binding<com.raltalor.purple.android.kiosk.KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
  }
  
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // The only dependency, reported for graph validation.
    getBindings.add(kioskContextProvider);
  }
  
  @Override public com.raltalor.purple.android.app.bookmarks.BookmarkManager get() {
    return module.provideBookmarkManager(kioskContextProvider.get());
  }
}
