/*
 * Gives the Dagger graph a single EntitlementManager built from seven other bindings. attach
 * requests each dependency from the linker by its type key, and getDependencies reports the same
 * seven so the graph can validate them. createEntitlementManager reads each one and hands them to
 * the module in the order of the module method's parameters. The bindings are usable only after
 * attach. Adding a parameter to the module method means adding a field, a request, a dependency
 * entry and an argument here.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementAPI;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

/**
 * A {@link ProvidesBinding} for {@link EntitlementManager}.<br>
 *
 * @see KioskBaseModule#provideEntitlementManager(KioskConfigurationManager, PersistentDataService, Retrofit, EntitlementAPI, KioskTrackingService, KioskContext, MetadataManager)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideEntitlementManagerProvidesAdapter extends ProvidesBinding<Object> {

    /**
     * Module instance whose provideEntitlementManager method does the actual construction.
     */
    private final KioskBaseModule module;
    private Binding<KioskConfigurationManager> kioskConfigurationManagerProvider;
    private Binding<PersistentDataService> persistentDataServiceProvider;
    private Binding<Retrofit> retrofitProvider;
    private Binding<EntitlementAPI> entitlementAPIProvider;
    private Binding<KioskTrackingService> kioskTrackingServiceProvider;
    private Binding<KioskContext> kioskContextProvider;
    private Binding<MetadataManager> metadataManagerProvider;

    @Override
    public Object get() {
        return createEntitlementManager();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideEntitlementManagerProvidesAdapter(final KioskBaseModule module) {
        // Marked singleton, so the linker caches the first manager. Adapters that request
        // EntitlementManager directly or through Lazy get that same instance.
        super("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideEntitlementManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        // Every key here is unqualified, so each request resolves to the plain binding for that
        // type. For Retrofit that is the unqualified binding, not one registered under a qualifier
        // annotation.
        kioskConfigurationManagerProvider = (Binding<KioskConfigurationManager>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
        persistentDataServiceProvider = (Binding<PersistentDataService>) linker.requestBinding(
                "com.raltalor.purple.android.commons.persistence.PersistentDataService", KioskBaseModule.class, getClass().getClassLoader());
        retrofitProvider = (Binding<Retrofit>) linker.requestBinding(
                "retrofit2.Retrofit", KioskBaseModule.class, getClass().getClassLoader());
        entitlementAPIProvider = (Binding<EntitlementAPI>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementAPI", KioskBaseModule.class, getClass().getClassLoader());
        kioskTrackingServiceProvider = (Binding<KioskTrackingService>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.KioskTrackingService", KioskBaseModule.class, getClass().getClassLoader());
        kioskContextProvider = (Binding<KioskContext>) linker.requestBinding(
                "com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
        metadataManagerProvider = (Binding<MetadataManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.metadata.MetadataManager", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        // This set mirrors the seven bindings requested in attach, which lets graph checks see the
        // manager's full dependency list.
        getBindings.add(kioskConfigurationManagerProvider);
        getBindings.add(persistentDataServiceProvider);
        getBindings.add(retrofitProvider);
        getBindings.add(entitlementAPIProvider);
        getBindings.add(kioskTrackingServiceProvider);
        getBindings.add(kioskContextProvider);
        getBindings.add(metadataManagerProvider);
    }

    public EntitlementManager createEntitlementManager() {
        // Each dependency's get returns that binding's instance, cached if it is a singleton,
        // before the module method runs. Argument order follows the module method's parameters.
        return module.provideEntitlementManager(kioskConfigurationManagerProvider.get(),
                persistentDataServiceProvider.get(),
                retrofitProvider.get(),
                entitlementAPIProvider.get(),
                kioskTrackingServiceProvider.get(),
                kioskContextProvider.get(),
                metadataManagerProvider.get());
    }
}
