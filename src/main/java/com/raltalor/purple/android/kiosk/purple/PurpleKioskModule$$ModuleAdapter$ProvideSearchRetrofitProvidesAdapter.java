/*
 * Wraps provideSearchRetrofit as a singleton binding under the @Search-qualified Retrofit key, the
 * middle step between the search OkHttpClient and SearchAPI. It depends on the qualified client
 * and on an unqualified HttpUrl, which this module does not provide. get passes both to the module
 * to build the Retrofit instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class PurpleKioskModule$$ModuleAdapter$ProvideSearchRetrofitProvidesAdapter extends ProvidesBinding<Retrofit> {
    private Binding<OkHttpClient> okHttpClient;
    private Binding<HttpUrl> httpUrl;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideSearchRetrofitProvidesAdapter(PurpleKioskModule module) {
        super("@com.raltalor.purple.android.kiosk.purple.Search()/retrofit2.Retrofit", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideSearchRetrofit");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@com.raltalor.purple.android.kiosk.purple.Search()/okhttp3.OkHttpClient", PurpleKioskModule.class, getClass().getClassLoader());
        // This is an unqualified key, so whatever HttpUrl binding the graph holds becomes the
        // search base URL.
        httpUrl = (Binding<HttpUrl>) linker.requestBinding("okhttp3.HttpUrl", PurpleKioskModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(okHttpClient);
        bindings.add(httpUrl);
    }

    @Override
    public Retrofit get() {
        return module.provideSearchRetrofit(okHttpClient.get(), httpUrl.get());
    }
}
