/*
 * Fills the ten @Inject fields of PurpleKioskContext from Dagger's object graph, then has the
 * KioskContext members binding inject the same object, so one call covers both the class and its
 * superclass. The linker first calls attach, which looks up one binding per field by its key.
 * getDependencies then reports those bindings so the graph can link them, and injectMembers reads
 * each binding and assigns its field. The binding fields stay null until attach has run, so the
 * other two methods depend on that order.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * DI adapter injecting the members of PurpleKioskContext.
 */
public final class PurpleKioskContext$$InjectAdapter extends Binding<PurpleKioskContext> {
    /**
     * Holds one binding per injected field of the target, plus one for the superclass members;
     * each is set only in attach.
     */
    private Binding<EventBus> eventBusAdapter;
    private Binding<KioskConfigurationManager> configurationManagerAdapter;
    private Binding<EntitlementManager> entitlementManagerAdapter;
    private Binding<IssueContentManager> issueContentManagerAdapter;
    private Binding<KioskPurchasesManager> purchasesManagerAdapter;
    private Binding<PurpleKioskManager> purpleKioskManagerAdapter;
    private Binding<PersistentDataService> persistentDataServiceAdapter;
    private Binding<KioskFragmentFactory> fragmentFactoryAdapter;
    private Binding<SecurePersistentDataService> securePersistentDataServiceAdapter;
    private Binding<KioskRepository> repositoryAdapter;
    private Binding<KioskContext> kioskContextAdapter;

    public PurpleKioskContext$$InjectAdapter() {
        // No provide key is passed, so this binding cannot create a PurpleKioskContext; it only
        // injects the members of an object built elsewhere, under the members key. The false marks
        // it as not a singleton, and the class is named as the requester.
        super(null, "members/com.raltalor.purple.android.kiosk.purple.PurpleKioskContext", false, PurpleKioskContext.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each lookup is keyed by the field type's fully qualified name, with PurpleKioskContext
        // as requester and this adapter's class loader used to load the type.
        eventBusAdapter = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PurpleKioskContext.class, getClass().getClassLoader());
        configurationManagerAdapter = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", PurpleKioskContext.class, getClass().getClassLoader());
        entitlementManagerAdapter = (Binding<EntitlementManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", PurpleKioskContext.class, getClass().getClassLoader());
        issueContentManagerAdapter = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", PurpleKioskContext.class, getClass().getClassLoader());
        purchasesManagerAdapter = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", PurpleKioskContext.class, getClass().getClassLoader());
        purpleKioskManagerAdapter = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", PurpleKioskContext.class, getClass().getClassLoader());
        persistentDataServiceAdapter = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", PurpleKioskContext.class, getClass().getClassLoader());
        fragmentFactoryAdapter = (Binding<KioskFragmentFactory>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", PurpleKioskContext.class, getClass().getClassLoader());
        securePersistentDataServiceAdapter = (Binding<SecurePersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.SecurePersistentDataService", PurpleKioskContext.class, getClass().getClassLoader());
        repositoryAdapter = (Binding<KioskRepository>) linker.requestBinding("com.raltalor.purple.android.kiosk.database.KioskRepository", PurpleKioskContext.class, getClass().getClassLoader());
        // This lookup uses a members key, so it yields the binding that injects KioskContext's own
        // fields. The first flag lets that class have no injectable members, and the second marks
        // the request as a library request.
        kioskContextAdapter = (Binding<KioskContext>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.KioskContext", PurpleKioskContext.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members set and none into the get set, because this binding
        // only injects fields and never provides an instance.
        injectMembersBindings.add(eventBusAdapter);
        injectMembersBindings.add(configurationManagerAdapter);
        injectMembersBindings.add(entitlementManagerAdapter);
        injectMembersBindings.add(issueContentManagerAdapter);
        injectMembersBindings.add(purchasesManagerAdapter);
        injectMembersBindings.add(purpleKioskManagerAdapter);
        injectMembersBindings.add(persistentDataServiceAdapter);
        injectMembersBindings.add(fragmentFactoryAdapter);
        injectMembersBindings.add(securePersistentDataServiceAdapter);
        injectMembersBindings.add(repositoryAdapter);
        injectMembersBindings.add(kioskContextAdapter);
    }

    @Override
    public void injectMembers(PurpleKioskContext object) {
        // Fields are assigned directly, so they must stay visible to this class in the same
        // package; each get() yields the value of the bound provider.
        object.eventBus = eventBusAdapter.get();
        object.kioskConfigurationManager = configurationManagerAdapter.get();
        object.entitlementManager = entitlementManagerAdapter.get();
        object.issueContentManager = issueContentManagerAdapter.get();
        object.kioskPurchasesManager = purchasesManagerAdapter.get();
        object.purpleKioskManager = purpleKioskManagerAdapter.get();
        object.persistentDataService = persistentDataServiceAdapter.get();
        object.kioskFragmentFactory = fragmentFactoryAdapter.get();
        object.securePersistentDataService = securePersistentDataServiceAdapter.get();
        object.kioskRepository = repositoryAdapter.get();
        // Superclass members are injected after the subclass fields, on the same object.
        kioskContextAdapter.injectMembers(object);
    }

}
