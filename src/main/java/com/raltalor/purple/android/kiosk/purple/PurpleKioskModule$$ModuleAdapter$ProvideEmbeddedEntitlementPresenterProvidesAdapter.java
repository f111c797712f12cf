/*
 * Wraps provideEmbeddedEntitlementPresenter as a Dagger binding with ten dependencies: the event
 * bus, kiosk configuration, entitlement, purchases, kiosk manager, connectivity, issue content,
 * kiosk context, fragment factory and tracking service. attach resolves each one by its key
 * string, and getDependencies reports the same ten so the graph can validate them. get reads the
 * current value of each and passes them in the module method's parameter order. The three methods
 * list the dependencies in one shared order, so adding or removing a module parameter means
 * changing the field, the attach lookup, the getDependencies entry and the get argument together.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementPresenter;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

public final class PurpleKioskModule$$ModuleAdapter$ProvideEmbeddedEntitlementPresenterProvidesAdapter
        extends ProvidesBinding<EmbeddedEntitlementPresenter> {
    /**
     * Each Binding field stays null until attach runs, so get and getDependencies rely on the
     * graph having linked this binding first.
     */
    private Binding<EventBus> eventBus;
    private Binding<KioskConfigurationManager> configurationManager;
    private Binding<EntitlementManager> entitlementManager;
    private Binding<KioskPurchasesManager> purchasesManager;
    private Binding<PurpleKioskManager> purpleKioskManager;
    private Binding<ConnectivityService> connectivityService;
    private Binding<IssueContentManager> issueContentManager;
    private Binding<KioskContext> kioskContext;
    private Binding<KioskFragmentFactory> fragmentFactory;
    private Binding<KioskTrackingService> trackingService;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideEmbeddedEntitlementPresenterProvidesAdapter(PurpleKioskModule module) {
        // The false flag makes this an unscoped binding: every injection builds a new
        // EmbeddedEntitlementPresenter instead of reusing one.
        super("com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementPresenter", false, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideEmbeddedEntitlementPresenter");
        this.module = module;
        setLibrary(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Every lookup names PurpleKioskModule as the requester and uses this class's loader. Each
        // key string must match the key under which that type's binding is registered, or the
        // linker cannot resolve it.
        eventBus = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PurpleKioskModule.class, getClass().getClassLoader());
        configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", PurpleKioskModule.class, getClass().getClassLoader());
        entitlementManager = (Binding<EntitlementManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", PurpleKioskModule.class, getClass().getClassLoader());
        purchasesManager = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", PurpleKioskModule.class, getClass().getClassLoader());
        purpleKioskManager = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", PurpleKioskModule.class, getClass().getClassLoader());
        connectivityService = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", PurpleKioskModule.class, getClass().getClassLoader());
        issueContentManager = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", PurpleKioskModule.class, getClass().getClassLoader());
        kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurpleKioskModule.class, getClass().getClassLoader());
        fragmentFactory = (Binding<KioskFragmentFactory>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", PurpleKioskModule.class, getClass().getClassLoader());
        trackingService = (Binding<KioskTrackingService>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskTrackingService", PurpleKioskModule.class, getClass().getClassLoader());
    }

    /**
     * This reports only direct dependencies; the graph follows each one's own getDependencies to
     * build the full picture for validation and cycle checks.
     */
    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(eventBus);
        bindings.add(configurationManager);
        bindings.add(entitlementManager);
        bindings.add(purchasesManager);
        bindings.add(purpleKioskManager);
        bindings.add(connectivityService);
        bindings.add(issueContentManager);
        bindings.add(kioskContext);
        bindings.add(fragmentFactory);
        bindings.add(trackingService);
    }

    @Override
    public EmbeddedEntitlementPresenter get() {
        // Each dependency's get follows that dependency's own scope, so only this presenter is
        // certain to be fresh on every call.
        return module.provideEmbeddedEntitlementPresenter(eventBus.get(), configurationManager.get(), entitlementManager.get(),
                purchasesManager.get(), purpleKioskManager.get(), connectivityService.get(), issueContentManager.get(),
                kioskContext.get(), fragmentFactory.get(), trackingService.get());
    }
}
