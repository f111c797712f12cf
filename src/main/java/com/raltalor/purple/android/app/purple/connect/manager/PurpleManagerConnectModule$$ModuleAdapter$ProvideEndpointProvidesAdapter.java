/*
 * Supplies the manager-named HttpUrl to the object graph by calling the module's provideEndpoint
 * with the AppConfigurationManager that attach resolves. The graph must call attach before get,
 * and getDependencies reports that one dependency so the graph checks it is bound before use.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;

public final class PurpleManagerConnectModule$$ModuleAdapter$ProvideEndpointProvidesAdapter extends ProvidesBinding<HttpUrl> {
  private Binding<AppConfigurationManager> appConfigurationManager;
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$ProvideEndpointProvidesAdapter(PurpleManagerConnectModule module) {
    // The true flag marks this binding as a singleton, matching @Singleton on provideEndpoint, so
    // the URL is built once and reused.
    super("@javax.inject.Named(value=manager)/okhttp3.HttpUrl", true, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "provideEndpoint");
    this.module = module;
    setLibrary(false);
  }

  @Override public void attach(Linker linker) {
    appConfigurationManager = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", PurpleManagerConnectModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(appConfigurationManager);
  }

  @Override public HttpUrl get() {
    return module.provideEndpoint(appConfigurationManager.get());
  }
}
