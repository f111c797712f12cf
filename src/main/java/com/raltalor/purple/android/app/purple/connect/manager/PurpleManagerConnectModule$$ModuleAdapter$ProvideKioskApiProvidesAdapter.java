/*
 * Supplies the ManagerPreviewKioskAPI service by asking the module to build it from the Retrofit
 * instance named preview_kiosk, which attach looks up and getDependencies reports. Calls through
 * the returned interface therefore use that instance's XML converter.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

public final class PurpleManagerConnectModule$$ModuleAdapter$ProvideKioskApiProvidesAdapter extends ProvidesBinding<ManagerPreviewKioskAPI> {
  private Binding<Retrofit> retrofit;
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$ProvideKioskApiProvidesAdapter(PurpleManagerConnectModule module) {
    super("com.raltalor.purple.android.app.purple.connect.manager.ManagerPreviewKioskAPI", true, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "provideKioskApi");
    this.module = module;
    setLibrary(false);
  }

  @Override public void attach(Linker linker) {
    // Requesting the preview_kiosk key rather than the manager one is what ties this API to the
    // XML-configured Retrofit; another name would bind it to a different Retrofit or fail linking
    // if no such key exists.
    retrofit = (Binding<Retrofit>) linker.requestBinding("@javax.inject.Named(value=preview_kiosk)/retrofit2.Retrofit", PurpleManagerConnectModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(retrofit);
  }

  @Override public ManagerPreviewKioskAPI get() {
    return module.provideKioskApi(retrofit.get());
  }
}
