/*
 * Supplies an OkHttpClient that provideLoggingOkHttpClient builds from the whole set of
 * interceptors bound in the graph. attach looks up the set binding, getDependencies reports it,
 * and get resolves the set and passes it on.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideLoggingOkHttpClient(Set)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> {
    private final KioskBaseModule module;

    private Binding<Set<Interceptor>> interceptors;

    public KioskBaseModule$$ModuleAdapter$ProvideLoggingOkHttpClientProvidesAdapter(KioskBaseModule module) {
        super("okhttp3.OkHttpClient", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideLoggingOkHttpClient");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The key names the generic Set<okhttp3.Interceptor> type, so only a binding under exactly
        // that key meets it, not the single Interceptor binding.
        interceptors = (Binding<Set<Interceptor>>) linker.requestBinding("java.util.Set<okhttp3.Interceptor>", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(interceptors);
    }

    @Override
    public OkHttpClient get() {
        return module.provideLoggingOkHttpClient(interceptors.get());
    }
}
