/*
 * Wraps provideLoggingOkHttpClient as a singleton binding under the @Search-qualified OkHttpClient
 * key, which keeps it apart from any unqualified OkHttpClient binding in the graph. Its inputs are
 * the Set<Interceptor> binding and KioskConfigurationManager, and get forwards both to the module,
 * which builds the client. The search Retrofit adapter requests this qualified key.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class PurpleKioskModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> {
    private Binding<Set<Interceptor>> interceptors;
    private Binding<KioskConfigurationManager> configurationManager;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter(PurpleKioskModule module) {
        // A qualified key is the qualifier annotation, then a slash, then the type. Renaming or
        // moving Search means updating this string and every requestBinding string that matches
        // it.
        super("@com.raltalor.purple.android.kiosk.purple.Search()/okhttp3.OkHttpClient", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideLoggingOkHttpClient");
        this.module = module;
        setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        interceptors = (Binding<Set<Interceptor>>) linker.requestBinding("java.util.Set<okhttp3.Interceptor>", PurpleKioskModule.class, getClass().getClassLoader());
        configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", PurpleKioskModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(interceptors);
        bindings.add(configurationManager);
    }

    @Override
    public OkHttpClient get() {
        return module.provideLoggingOkHttpClient(interceptors.get(), configurationManager.get());
    }
}
