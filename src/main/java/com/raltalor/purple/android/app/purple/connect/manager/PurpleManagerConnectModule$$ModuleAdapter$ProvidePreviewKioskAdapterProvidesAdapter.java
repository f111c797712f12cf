/*
 * Supplies the preview_kiosk Retrofit by resolving five bindings in attach and passing their
 * values to the module's providePreviewKioskAdapter in get. The HttpUrl comes from the
 * manager-named endpoint binding, so this Retrofit shares the manager base URL, while its
 * converter comes from the preview_kiosk SimpleXmlConverterFactory binding. All five are reported
 * in getDependencies, so the graph checks that each key is bound before any get.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class PurpleManagerConnectModule$$ModuleAdapter$ProvidePreviewKioskAdapterProvidesAdapter extends ProvidesBinding<Retrofit> {
  private Binding<OkHttpClient> okHttpClient;
  private Binding<SimpleXmlConverterFactory> xmlConverterFactory;
  private Binding<AppConfigurationManager> appConfigurationManager;
  private Binding<PurpleManagerRequestUrlBuilder> requestUrlBuilder;
  private Binding<HttpUrl> managerUrl;
  private final PurpleManagerConnectModule module;

  public PurpleManagerConnectModule$$ModuleAdapter$ProvidePreviewKioskAdapterProvidesAdapter(PurpleManagerConnectModule module) {
    // Singleton flag true: the Retrofit is built once, on the first get.
    super("@javax.inject.Named(value=preview_kiosk)/retrofit2.Retrofit", true, "com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerConnectModule", "providePreviewKioskAdapter");
    this.module = module;
    setLibrary(false);
  }

  @Override public void attach(Linker linker) {
    okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", PurpleManagerConnectModule.class, getClass().getClassLoader());
    xmlConverterFactory = (Binding<SimpleXmlConverterFactory>) linker.requestBinding("@javax.inject.Named(value=preview_kiosk)/retrofit2.converter.simplexml.SimpleXmlConverterFactory", PurpleManagerConnectModule.class, getClass().getClassLoader());
    appConfigurationManager = (Binding<AppConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager", PurpleManagerConnectModule.class, getClass().getClassLoader());
    requestUrlBuilder = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", PurpleManagerConnectModule.class, getClass().getClassLoader());
    // This is the key that ProvideEndpointProvidesAdapter publishes as a singleton, so both
    // Retrofit instances receive the same HttpUrl object.
    managerUrl = (Binding<HttpUrl>) linker.requestBinding("@javax.inject.Named(value=manager)/okhttp3.HttpUrl", PurpleManagerConnectModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(okHttpClient);
    getBindings.add(xmlConverterFactory);
    getBindings.add(appConfigurationManager);
    getBindings.add(requestUrlBuilder);
    getBindings.add(managerUrl);
  }

  @Override public Retrofit get() {
    // Arguments are passed in the order of the module method's parameters; the endpoint and the
    // XML factory are singletons, so they are built on the first call and reused afterwards.
    return module.providePreviewKioskAdapter(okHttpClient.get(), xmlConverterFactory.get(), appConfigurationManager.get(), requestUrlBuilder.get(), managerUrl.get());
  }
}
