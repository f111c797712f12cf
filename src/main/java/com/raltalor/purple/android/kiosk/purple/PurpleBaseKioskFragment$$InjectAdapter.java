/*
 * Injects the fields of a PurpleBaseKioskFragment from a Dagger 1 object graph. The linker first
 * calls attach, which looks up one binding for each injected field by its fully qualified type
 * name, plus a members binding for BaseKioskFragment. getDependencies then reports all twelve
 * bindings so the graph can link and check them. When a fragment is injected, injectMembers casts
 * it and injectFields copies each binding's instance into the matching protected field, then lets
 * the superclass binding fill BaseKioskFragment's own fields. attach must run before injectFields,
 * because until then every binding field is null.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.BaseKioskFragment;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PurpleBaseKioskFragment$$InjectAdapter extends Binding {
    private Binding<PurpleKioskManager> purpleKioskManagerAdapter;
    private Binding<IssueContentManager> issueContentManagerAdapter;
    private Binding<ConnectivityService> connectivityServiceAdapter;
    private Binding<PersistentDataService> persistentDataServiceAdapter;
    private Binding<SoftBookmarkManager> softBookmarkManagerAdapter;
    private Binding<AppMenuManager> appMenuManagerAdapter;
    private Binding<ActionUrlManager> actionUrlManagerAdapter;
    private Binding<KioskPurchasesManager> kioskPurchasesManagerAdapter;
    private Binding<KioskConfigurationManager> kioskConfigurationManagerAdapter;
    private Binding<EntitlementManager> entitlementManagerAdapter;
    private Binding<MetadataManager> metadataManagerAdapter;
    /**
     * This is a members binding for the superclass: it injects the fields declared on
     * BaseKioskFragment and does not provide an instance.
     */
    private Binding<BaseKioskFragment> baseKioskFragmentAdapter;

    @Override
    public void injectMembers(Object object) {
        // The cast throws ClassCastException if the graph passes anything other than a
        // PurpleBaseKioskFragment or a subclass of it.
        injectFields((PurpleBaseKioskFragment) object);
    }

    public PurpleBaseKioskFragment$$InjectAdapter() {
        // The provide key is null because this binding only injects existing fragments and never
        // creates one; false marks it as not a singleton, and the class is recorded as the
        // requirer.
        super(null, "members/com.raltalor.purple.android.kiosk.purple.PurpleBaseKioskFragment", false, PurpleBaseKioskFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // PurpleBaseKioskFragment.class is passed as the requirer on every lookup, so any failed
        // lookup names this fragment.
        purpleKioskManagerAdapter = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        issueContentManagerAdapter = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        connectivityServiceAdapter = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        persistentDataServiceAdapter = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        softBookmarkManagerAdapter = (Binding<SoftBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.SoftBookmarkManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        appMenuManagerAdapter = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        actionUrlManagerAdapter = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        kioskPurchasesManagerAdapter = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        kioskConfigurationManagerAdapter = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        entitlementManagerAdapter = (Binding<EntitlementManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        metadataManagerAdapter = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", PurpleBaseKioskFragment.class, getClass().getClassLoader());
        // The members/ prefix asks for the superclass's field injector rather than a provider;
        // false lets BaseKioskFragment have no injections of its own, and true marks the request
        // as a library one.
        baseKioskFragmentAdapter = (Binding<BaseKioskFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.BaseKioskFragment", PurpleBaseKioskFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All twelve bindings go into injectMembersBindings and none into getBindings, because
        // this binding never provides an instance.
        injectMembersBindings.add(purpleKioskManagerAdapter);
        injectMembersBindings.add(issueContentManagerAdapter);
        injectMembersBindings.add(connectivityServiceAdapter);
        injectMembersBindings.add(persistentDataServiceAdapter);
        injectMembersBindings.add(softBookmarkManagerAdapter);
        injectMembersBindings.add(appMenuManagerAdapter);
        injectMembersBindings.add(actionUrlManagerAdapter);
        injectMembersBindings.add(kioskPurchasesManagerAdapter);
        injectMembersBindings.add(kioskConfigurationManagerAdapter);
        injectMembersBindings.add(entitlementManagerAdapter);
        injectMembersBindings.add(metadataManagerAdapter);
        injectMembersBindings.add(baseKioskFragmentAdapter);
    }

    /**
     * The fields are assigned in declaration order. Each get() follows the scope of its own graph
     * binding, so an instance may be shared with other objects the graph injects.
     */
    public void injectFields(PurpleBaseKioskFragment object) {
        object.purpleKioskManager = purpleKioskManagerAdapter.get();
        object.issueContentManager = issueContentManagerAdapter.get();
        object.connectivityService = connectivityServiceAdapter.get();
        object.persistentDataService = persistentDataServiceAdapter.get();
        object.softBookmarkManager = softBookmarkManagerAdapter.get();
        object.appMenuManager = appMenuManagerAdapter.get();
        object.actionUrlManager = actionUrlManagerAdapter.get();
        object.kioskPurchasesManager = kioskPurchasesManagerAdapter.get();
        object.kioskConfigurationManager = kioskConfigurationManagerAdapter.get();
        object.entitlementManager = entitlementManagerAdapter.get();
        object.metadataManager = metadataManagerAdapter.get();
        // Delegating to the superclass binding runs last, so BaseKioskFragment's @Inject fields
        // are filled for this subclass without repeating those assignments here.
        baseKioskFragmentAdapter.injectMembers(object);
    }
}
