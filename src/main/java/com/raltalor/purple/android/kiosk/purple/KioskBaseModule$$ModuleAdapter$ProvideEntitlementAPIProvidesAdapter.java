/*
 * Exposes EntitlementAPI to the Dagger graph. Once attach has fetched the unqualified Retrofit
 * binding from the linker, get hands that Retrofit to the module, which builds the API from it.
 * The constructor's true flag makes it a singleton, so the API is created once.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

/**
 * A {@link ProvidesBinding} for {@link EntitlementAPI}.<br>
 *
 * @see KioskBaseModule#provideEntitlementApi(Retrofit)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideEntitlementAPIProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<Retrofit> retrofitProvider;

    @Override
    public Object get() {
        return createEntitlementAPI();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideEntitlementAPIProvidesAdapter(final KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementAPI", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideEntitlementAPI");
        this.module = module;
        // setLibrary(true) tells Dagger's graph checks not to report this binding as unused when
        // nothing injects it.
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        retrofitProvider = (Binding<Retrofit>) linker.requestBinding(
                "retrofit2.Retrofit", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // Listing the Retrofit binding here lets graph analysis see the dependency that attach
        // requested.
        getBindings.add(retrofitProvider);
    }

    public EntitlementAPI createEntitlementAPI() {
        return module.provideEntitlementApi(retrofitProvider.get());
    }
}
