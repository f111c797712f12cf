/*
 * Supplies the manager-named GsonConverterFactory by calling the module's provideGsonConverter; it
 * has no dependencies, so it needs no attach step.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import dagger.internal.ProvidesBinding;

import retrofit2.converter.gson.GsonConverterFactory;

public final class PurpleManagerConnectModule$$ModuleAdapter$ProvideGsonConverterProvidesAdapter extends ProvidesBinding<GsonConverterFactory> {
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$ProvideGsonConverterProvidesAdapter(PurpleManagerConnectModule module) {
    // Singleton flag true: one factory is shared by every consumer of this key.
    super("@javax.inject.Named(value=manager)/retrofit2.converter.gson.GsonConverterFactory", true, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "provideGsonConverter");
    this.module = module;
    setLibrary(false);
  }

  @Override public GsonConverterFactory get() {
    return module.provideGsonConverter();
  }
}
