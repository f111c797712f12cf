/*
 * Supplies the ManagerBackendAPI service by passing the manager-named Retrofit, resolved in attach
 * and listed in getDependencies, to the module's provideManagerApi. Calls through that API
 * therefore use the Gson converter and the manager endpoint.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

public final class PurpleManagerConnectModule$$ModuleAdapter$ProvideManagerApiProvidesAdapter extends ProvidesBinding<ManagerBackendAPI> {
  private Binding<Retrofit> retrofit;
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$ProvideManagerApiProvidesAdapter(PurpleManagerConnectModule module) {
    super("com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI", true, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "provideManagerApi");
    this.module = module;
    setLibrary(false);
  }

  @Override public void attach(Linker linker) {
    // The manager key selects the Gson-based Retrofit; the preview_kiosk key would make this API
    // read and write bodies as XML instead.
    retrofit = (Binding<Retrofit>) linker.requestBinding("@javax.inject.Named(value=manager)/retrofit2.Retrofit", PurpleManagerConnectModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(retrofit);
  }

  @Override public ManagerBackendAPI get() {
    return module.provideManagerApi(retrofit.get());
  }
}
