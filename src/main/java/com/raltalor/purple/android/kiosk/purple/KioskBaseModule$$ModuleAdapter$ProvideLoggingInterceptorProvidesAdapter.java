/*
 * Supplies an OkHttp Interceptor that provideLoggingInterceptor builds from the
 * KioskConfigurationManager. attach looks up the configuration binding, getDependencies reports
 * it, and get resolves it and calls the module. The key is the bare okhttp3.Interceptor, not the
 * Set of interceptors that the OkHttpClient adapter requests.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.Interceptor;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideLoggingInterceptor(KioskConfigurationManager)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideLoggingInterceptorProvidesAdapter extends ProvidesBinding<Interceptor> {
    private final KioskBaseModule module;

    private Binding<KioskConfigurationManager> configurationManager;

    public KioskBaseModule$$ModuleAdapter$ProvideLoggingInterceptorProvidesAdapter(KioskBaseModule module) {
        // The singleton flag is set, and the library flag exempts this binding from the
        // unused-binding check.
        super("okhttp3.Interceptor", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideLoggingInterceptor");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(configurationManager);
    }

    @Override
    public Interceptor get() {
        return module.provideLoggingInterceptor(configurationManager.get());
    }
}
