/*
 * Builds the OkHttp Interceptor from the module, passing it a Lazy wrapper instead of an
 * EntitlementManager. The requested key is the dagger.Lazy form, so the linker supplies a handle
 * whose get creates or fetches the manager only when it is first called. Creating the interceptor
 * therefore does not build the manager.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import okhttp3.Interceptor;

/**
 * A {@link ProvidesBinding} for {@link Interceptor} entitlementAuthorizationHeaderInterceptor.<br>
 *
 * @see KioskBaseModule#provideEntitlementInterceptor(Lazy)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideEntitlementAuthorizationHeaderInterceptorProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<Lazy<EntitlementManager>> entitlementManagerLazy;

    @Override
    public Object get() {
        return createEntitlementAuthorizationHeaderInterceptor();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideEntitlementAuthorizationHeaderInterceptorProvidesAdapter(final KioskBaseModule module) {
        // The false flag leaves this binding unscoped: every get call runs the module method again
        // and returns a new interceptor.
        super("okhttp3.Interceptor", false, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideEntitlementAuthorizationHeaderInterceptor");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        entitlementManagerLazy = (Binding<Lazy<EntitlementManager>>) linker.requestBinding(
                "dagger.Lazy<com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager>", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Only the Lazy binding is reported as a dependency; the manager itself is resolved later,
        // through the Lazy handle.
        getBindings.add(entitlementManagerLazy);
    }

    public Interceptor createEntitlementAuthorizationHeaderInterceptor() {
        return module.provideEntitlementInterceptor(entitlementManagerLazy.get());
    }
}
