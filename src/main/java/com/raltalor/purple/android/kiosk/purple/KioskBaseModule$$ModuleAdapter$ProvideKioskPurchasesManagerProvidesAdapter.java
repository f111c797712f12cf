/*
 * Supplies a KioskPurchasesManager by passing eight collaborators, among them the billing
 * strategy, subscription checker and entitlement manager, to provideKioskPurchasesManager. The
 * linker calls attach to look up a binding per collaborator, getDependencies to report them for
 * graph checking, and get to resolve them and call the module. The PurpleKioskManager adapter
 * requests this binding's key, so the purchases manager is resolved before the kiosk manager that
 * takes it.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;

import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideKioskPurchasesManager(Context,
 * KioskContext, KioskConfigurationManager, BillingServiceStrategy, SubscriptionChecker,
 * PersistentDataService, EntitlementManager, de.psdev.asyncotto.EventBus)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter extends ProvidesBinding<KioskPurchasesManager> {
    /**
     * The module instance on which get runs the factory call.
     */
    private final KioskBaseModule module;

    /**
     * These fields stay null until attach runs. They are declared in the same order as the factory
     * method's parameters, which get follows.
     */
    private Binding<Context> context;
    private Binding<KioskContext> kioskContext;
    private Binding<KioskConfigurationManager> configurationManager;
    private Binding<BillingServiceStrategy> billingStrategy;
    private Binding<SubscriptionChecker> subscriptionChecker;
    private Binding<PersistentDataService> dataService;
    private Binding<EntitlementManager> entitlementManager;
    private Binding<EventBus> eventBus;

    /**
     * Registers under the KioskPurchasesManager key as a singleton. The library flag keeps the
     * graph check from failing when nothing requests this binding.
     */
    public KioskBaseModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter(KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.KioskPurchasesManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskPurchasesManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // Only a Context bound with the ForApplication qualifier matches this key; the remaining
        // keys are plain class names. KioskBaseModule is named as the requester, so link errors
        // point at it.
        context = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", KioskBaseModule.class, getClass().getClassLoader());
        kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
        configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
        billingStrategy = (Binding<BillingServiceStrategy>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.billing.BillingServiceStrategy", KioskBaseModule.class, getClass().getClassLoader());
        subscriptionChecker = (Binding<SubscriptionChecker>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.SubscriptionChecker", KioskBaseModule.class, getClass().getClassLoader());
        dataService = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", KioskBaseModule.class, getClass().getClassLoader());
        entitlementManager = (Binding<EntitlementManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", KioskBaseModule.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", KioskBaseModule.class, getClass().getClassLoader());
    }

    /**
     * All eight bindings are direct dependencies. None of them is a member-injection dependency,
     * so the second set is not touched.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(kioskContext);
        getBindings.add(configurationManager);
        getBindings.add(billingStrategy);
        getBindings.add(subscriptionChecker);
        getBindings.add(dataService);
        getBindings.add(entitlementManager);
        getBindings.add(eventBus);
    }

    /**
     * The bindings are resolved left to right and nothing is kept here, so each call reaches the
     * module method again.
     */
    @Override
    public KioskPurchasesManager get() {
        return module.provideKioskPurchasesManager(context.get(), kioskContext.get(), configurationManager.get(), billingStrategy.get(), subscriptionChecker.get(), dataService.get(), entitlementManager.get(), eventBus.get());
    }
}
