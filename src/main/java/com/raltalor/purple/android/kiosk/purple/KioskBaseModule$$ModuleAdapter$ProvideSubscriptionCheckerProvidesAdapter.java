/*
 * Supplies the SubscriptionChecker binding. attach resolves four collaborators: billing strategy,
 * secure persistent storage, connectivity and the subscription API. getDependencies reports them
 * to the graph, and get passes their values in that same order to
 * KioskBaseModule.provideSubscriptionChecker. All four keys are unqualified and are registered by
 * the same module adapter. This makes the checker sit at the end of a chain: SubscriptionAPI needs
 * the Gson Retrofit, and the secure data service needs the plain persistent data service.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.service.SubscriptionAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class KioskBaseModule$$ModuleAdapter$ProvideSubscriptionCheckerProvidesAdapter
        extends ProvidesBinding
{
    private final KioskBaseModule module;
    private Binding<BillingServiceStrategy> billingServiceStrategyBinding;
    private Binding<SecurePersistentDataService> secureDataServiceBinding;
    private Binding<ConnectivityService> connectivityServiceBinding;
    private Binding<SubscriptionAPI> subscriptionAPIBinding;

    public KioskBaseModule$$ModuleAdapter$ProvideSubscriptionCheckerProvidesAdapter(KioskBaseModule module)
    {
        super("com.raltalor.purple.android.kiosk.purple.SubscriptionChecker", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideSubscriptionChecker");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // Every request names KioskBaseModule as the requiring module, so a missing binding is
        // reported against that module.
        this.billingServiceStrategyBinding = ((Binding<BillingServiceStrategy>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy", KioskBaseModule.class, getClass().getClassLoader()));
        this.secureDataServiceBinding = ((Binding<SecurePersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.SecurePersistentDataService", KioskBaseModule.class, getClass().getClassLoader()));
        this.connectivityServiceBinding = ((Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskBaseModule.class, getClass().getClassLoader()));
        this.subscriptionAPIBinding = ((Binding<SubscriptionAPI>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.service.SubscriptionAPI", KioskBaseModule.class, getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        // All four bindings go into getBindings and none into injectMembersBindings, because the
        // checker is built through a provider method rather than by field injection.
        getBindings.add(this.billingServiceStrategyBinding);
        getBindings.add(this.secureDataServiceBinding);
        getBindings.add(this.connectivityServiceBinding);
        getBindings.add(this.subscriptionAPIBinding);
    }

    @Override
    public Object get() 
    {
         return createSubscriptionChecker();
    }
    
    public SubscriptionChecker createSubscriptionChecker() {
        // The argument order must match the parameter order of provideSubscriptionChecker.
        // Swapping two arguments of different types would not compile.
        return module.provideSubscriptionChecker(billingServiceStrategyBinding.get(), secureDataServiceBinding.get(), connectivityServiceBinding.get(), subscriptionAPIBinding.get());
    }
}
