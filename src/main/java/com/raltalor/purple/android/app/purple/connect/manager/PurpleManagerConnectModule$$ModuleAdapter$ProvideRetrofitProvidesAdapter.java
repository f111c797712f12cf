/*
 * Supplies the manager-named Retrofit by resolving the OkHttpClient, the manager Gson converter
 * factory and the manager endpoint in attach, then calling the module's provideRetrofit with them
 * in get. Because the binding is a singleton, the first get fixes the client, converter and base
 * URL for every later consumer, ManagerBackendAPI included.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PurpleManagerConnectModule$$ModuleAdapter$ProvideRetrofitProvidesAdapter extends ProvidesBinding<Retrofit> {
  private Binding<OkHttpClient> okHttpClient;
  private Binding<GsonConverterFactory> gsonConverterFactory;
  private Binding<HttpUrl> endpoint;
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$ProvideRetrofitProvidesAdapter(PurpleManagerConnectModule module) {
    super("@javax.inject.Named(value=manager)/retrofit2.Retrofit", true, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "provideRetrofit");
    this.module = module;
    setLibrary(false);
  }

  @Override public void attach(Linker linker) {
    okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", PurpleManagerConnectModule.class, getClass().getClassLoader());
    // This key and the endpoint key below both carry the manager qualifier; an unqualified
    // GsonConverterFactory or HttpUrl would be a different key, and this module binds neither.
    gsonConverterFactory = (Binding<GsonConverterFactory>) linker.requestBinding("@javax.inject.Named(value=manager)/retrofit2.converter.gson.GsonConverterFactory", PurpleManagerConnectModule.class, getClass().getClassLoader());
    endpoint = (Binding<HttpUrl>) linker.requestBinding("@javax.inject.Named(value=manager)/okhttp3.HttpUrl", PurpleManagerConnectModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(okHttpClient);
    getBindings.add(gsonConverterFactory);
    getBindings.add(endpoint);
  }

  @Override public Retrofit get() {
    // endpoint.get() yields the slash-terminated URL that Retrofit's baseUrl requires.
    return module.provideRetrofit(okHttpClient.get(), gsonConverterFactory.get(), endpoint.get());
  }
}
