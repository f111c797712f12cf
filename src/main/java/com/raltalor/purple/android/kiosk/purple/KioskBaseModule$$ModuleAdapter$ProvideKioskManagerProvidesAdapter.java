/*
 * Supplies the graph with a PurpleKioskManager by asking the shared KioskBaseModule to build one
 * from seventeen collaborators. The linker first calls attach, which looks up one binding per
 * collaborator by its string key. It then calls getDependencies, which reports those same bindings
 * so the graph can be checked. Finally, get resolves each binding and passes the values to the
 * module's factory method. Three of these keys, KioskPurchasesManager, KioskRepository and
 * KioskSynchronizationStrategy, are registered by the neighbouring adapters of this module, so
 * resolving this manager resolves them first.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.model.KioskAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideKioskManager(android.content.Context,
 * KioskContext, AppMenuManager, IssueContentManager, de.psdev.asyncotto.EventBus,
 * ConnectivityService, SoftBookmarkManager, KioskAPI,
 * KioskSynchronizationStrategy, KioskPurchasesManager, PersistentDataService,
 * KioskConfigurationManager, EntitlementManager, ActionUrlManager,
 * BookmarkManager, KioskFragmentFactory, KioskRepository)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter extends ProvidesBinding<PurpleKioskManager> {
    /**
     * The module instance that get delegates to for the whole life of this binding, so every
     * manager it yields comes from the same module object.
     */
    private final KioskBaseModule module;

    /**
     * Each binding field stays null until attach runs, so calling getDependencies or get earlier
     * throws a NullPointerException. The fields are declared in the same order as the parameters
     * of the factory call in get.
     */
    private Binding<Context> context;
    private Binding<KioskContext> kioskContext;
    private Binding<AppMenuManager> appMenuManager;
    private Binding<IssueContentManager> issueContentManager;
    private Binding<EventBus> eventBus;
    private Binding<ConnectivityService> connectivityService;
    private Binding<SoftBookmarkManager> softBookmarkManager;
    private Binding<KioskAPI> kioskApi;
    private Binding<KioskSynchronizationStrategy> synchronizationStrategy;
    private Binding<KioskPurchasesManager> purchasesManager;
    private Binding<PersistentDataService> dataService;
    private Binding<KioskConfigurationManager> configurationManager;
    private Binding<EntitlementManager> entitlementManager;
    private Binding<ActionUrlManager> actionUrlManager;
    private Binding<BookmarkManager> bookmarkManager;
    private Binding<KioskFragmentFactory> fragmentFactory;
    private Binding<KioskRepository> repository;

    /**
     * The super call registers the PurpleKioskManager key, marks the binding as a singleton
     * through the true flag, and names the module class and method for error messages.
     * setLibrary(true) keeps the graph check from reporting this binding as unused when nothing
     * requests it.
     */
    public KioskBaseModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter(KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // This key carries the ForApplication qualifier prefix, so only a Context bound under that
        // qualifier satisfies it, not a plain Context. Each request names KioskBaseModule as the
        // requester, so a linking error points at this module, and passes this class's loader to
        // find the type.
        context = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", KioskBaseModule.class, getClass().getClassLoader());
        kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
        appMenuManager = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", KioskBaseModule.class, getClass().getClassLoader());
        issueContentManager = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", KioskBaseModule.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", KioskBaseModule.class, getClass().getClassLoader());
        connectivityService = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskBaseModule.class, getClass().getClassLoader());
        softBookmarkManager = (Binding<SoftBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.SoftBookmarkManager", KioskBaseModule.class, getClass().getClassLoader());
        kioskApi = (Binding<KioskAPI>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.model.KioskAPI", KioskBaseModule.class, getClass().getClassLoader());
        // This key and the purchasesManager and repository keys below match the keys registered by
        // the provideKioskSynchronizationStrategy, provideKioskPurchasesManager and
        // provideKioskRepository adapters. A spelling change in either place would leave the
        // binding unresolved.
        synchronizationStrategy = (Binding<KioskSynchronizationStrategy>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskSynchronizationStrategy", KioskBaseModule.class, getClass().getClassLoader());
        purchasesManager = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskBaseModule.class, getClass().getClassLoader());
        dataService = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", KioskBaseModule.class, getClass().getClassLoader());
        configurationManager = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskBaseModule.class, getClass().getClassLoader());
        entitlementManager = (Binding<EntitlementManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", KioskBaseModule.class, getClass().getClassLoader());
        actionUrlManager = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", KioskBaseModule.class, getClass().getClassLoader());
        bookmarkManager = (Binding<BookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.bookmarks.BookmarkManager", KioskBaseModule.class, getClass().getClassLoader());
        fragmentFactory = (Binding<KioskFragmentFactory>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", KioskBaseModule.class, getClass().getClassLoader());
        repository = (Binding<KioskRepository>) linker.requestBinding("com.raltalor.purple.android.kiosk.database.KioskRepository", KioskBaseModule.class, getClass().getClassLoader());
    }

    /**
     * Lists all seventeen bindings as direct dependencies, so the graph checker can find missing
     * or cyclic bindings. injectMembersBindings is left untouched because the manager receives
     * everything through the method call, not field injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        getBindings.add(kioskContext);
        getBindings.add(appMenuManager);
        getBindings.add(issueContentManager);
        getBindings.add(eventBus);
        getBindings.add(connectivityService);
        getBindings.add(softBookmarkManager);
        getBindings.add(kioskApi);
        getBindings.add(synchronizationStrategy);
        getBindings.add(purchasesManager);
        getBindings.add(dataService);
        getBindings.add(configurationManager);
        getBindings.add(entitlementManager);
        getBindings.add(actionUrlManager);
        getBindings.add(bookmarkManager);
        getBindings.add(fragmentFactory);
        getBindings.add(repository);
    }

    /**
     * Arguments resolve left to right as Java evaluates them. Nothing is cached in this method:
     * each call resolves all seventeen bindings again and runs the module method again.
     */
    @Override
    public PurpleKioskManager get() {
        return module.providePurpleKioskManager(context.get(), kioskContext.get(), appMenuManager.get(), issueContentManager.get(), eventBus.get(), connectivityService.get(), softBookmarkManager.get(), kioskApi.get(), synchronizationStrategy.get(), purchasesManager.get(), dataService.get(), configurationManager.get(), entitlementManager.get(), actionUrlManager.get(), bookmarkManager.get(), fragmentFactory.get(), repository.get());
    }
}
