/*
 * Supplies the HttpUrl endpoint to the Dagger graph by wrapping one module method: attach looks up
 * the KioskConfigurationManager binding, getDependencies reports it, and get passes that manager
 * to the module to build the URL. attach must have run before get, or the binding field is still
 * null.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.HttpUrl;

/**
 * A {@link ProvidesBinding} for {@link HttpUrl} endpoint.<br>
 *
 * @see KioskBaseModule#provideKioskUrl(KioskConfigurationManager)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideEndpointProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<KioskConfigurationManager> kioskConfigurationManagerProvider;

    @Override
    public Object get() {
        return createEndpoint();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideEndpointProvidesAdapter(final KioskBaseModule module) {
        // The true flag marks this binding as a singleton, so the linker keeps the first URL
        // returned instead of calling the module again.
        super("okhttp3.HttpUrl", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideEndpoint");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        kioskConfigurationManagerProvider = (Binding<KioskConfigurationManager>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(kioskConfigurationManagerProvider);
    }

    public HttpUrl createEndpoint() {
        return module.provideKioskUrl(kioskConfigurationManagerProvider.get());
    }
}
