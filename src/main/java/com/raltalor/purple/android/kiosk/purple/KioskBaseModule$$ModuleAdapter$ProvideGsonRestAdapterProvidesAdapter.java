/*
 * Provides the unqualified Retrofit binding by combining the OkHttpClient and HttpUrl bindings in
 * the module. attach fetches both from the linker, getDependencies reports them, and get passes
 * them to the module. The endpoint binding's URL thus becomes an input to this Retrofit.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link ProvidesBinding} for the {@link Retrofit} based on Gson.<br>
 *
 * @see KioskBaseModule#provideRetrofit(OkHttpClient, HttpUrl)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideGsonRestAdapterProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<OkHttpClient> okHttpClientProvider;
    private Binding<HttpUrl> httpUrlProvider;

    @Override
    public Object get() {
        return createGsonRestAdapter();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideGsonRestAdapterProvidesAdapter(final KioskBaseModule module) {
        // Singleton flag: Retrofit is built once and shared by every adapter requesting the plain
        // retrofit2.Retrofit key, such as the entitlement API and manager adapters.
        super("retrofit2.Retrofit", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideGsonRestAdapter");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        okHttpClientProvider = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", KioskBaseModule.class, getClass().getClassLoader());
        httpUrlProvider = (Binding<HttpUrl>) linker.requestBinding("okhttp3.HttpUrl", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(okHttpClientProvider);
        getBindings.add(httpUrlProvider);
    }

    public Retrofit createGsonRestAdapter() {
        // Client first, URL second, matching the module method's parameter order.
        return module.provideRetrofit(okHttpClientProvider.get(), httpUrlProvider.get());
    }
}
