/*
 * Dagger binding for KioskSubscriptionCodesFragment. attach looks up one binding per injected
 * field plus a members-only binding for the PurpleKioskBaseFragment base class. getDependencies
 * reports those same seven bindings to the graph. get builds a fragment through its no-argument
 * constructor and fills it through injectMembers. attach must run before get or injectMembers,
 * because the adapter fields stay null until then.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions.print;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class KioskSubscriptionCodesFragment$$InjectAdapter extends Binding<KioskSubscriptionCodesFragment> {
    private Binding<PurpleKioskManager> purpleKioskManagerAdapter;
    private Binding<KioskConfigurationManager> configurationManagerAdapter;
    private Binding<KioskPurchasesManager> purchasesManagerAdapter;
    private Binding<PersistentDataService> persistentDataAdapter;
    private Binding<KioskContext> kioskContextAdapter;
    private Binding<ConnectivityService> connectivityAdapter;
    private Binding<PurpleKioskBaseFragment> supertype;

    /**
     * Uses the class name as the provide key and the "members/" prefixed name as the members key.
     * The flag is false, so the binding is not a singleton and each get returns a new fragment.
     */
    public KioskSubscriptionCodesFragment$$InjectAdapter() {
        super("com.raltalor.purple.android.kiosk.purple.subscriptions.print.KioskSubscriptionCodesFragment", "members/com.raltalor.purple.android.kiosk.purple.subscriptions.print.KioskSubscriptionCodesFragment", false, KioskSubscriptionCodesFragment.class);
    }

    /**
     * Each key is the fully qualified name of the field's type, so a module must provide bindings
     * under exactly these names.
     */
    @Override
    public void attach(Linker linker) {
        purpleKioskManagerAdapter = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskSubscriptionCodesFragment.class, getClass().getClassLoader());
        configurationManagerAdapter = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskSubscriptionCodesFragment.class, getClass().getClassLoader());
        purchasesManagerAdapter = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskSubscriptionCodesFragment.class, getClass().getClassLoader());
        persistentDataAdapter = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", KioskSubscriptionCodesFragment.class, getClass().getClassLoader());
        kioskContextAdapter = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskSubscriptionCodesFragment.class, getClass().getClassLoader());
        connectivityAdapter = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskSubscriptionCodesFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for the base class's field injection, not for a way to
        // build it, so only its injectMembers is used.
        supertype = (Binding<PurpleKioskBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment", KioskSubscriptionCodesFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Lists all seven bindings, including the supertype. Nothing is added to ignoredBindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> ignoredBindings, Set<Binding<?>> dependencies) {
        dependencies.add(purpleKioskManagerAdapter);
        dependencies.add(configurationManagerAdapter);
        dependencies.add(purchasesManagerAdapter);
        dependencies.add(persistentDataAdapter);
        dependencies.add(kioskContextAdapter);
        dependencies.add(connectivityAdapter);
        dependencies.add(supertype);
    }

    @Override
    public KioskSubscriptionCodesFragment get() {
        KioskSubscriptionCodesFragment result = new KioskSubscriptionCodesFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Sets the six fields declared on the fragment first, then lets the base-class binding fill
     * the inherited fields on the same object.
     */
    @Override
    public void injectMembers(KioskSubscriptionCodesFragment object) {
        object.kioskManager = purpleKioskManagerAdapter.get();
        object.configurationManager = configurationManagerAdapter.get();
        object.purchasesManager = purchasesManagerAdapter.get();
        object.persistentDataService = persistentDataAdapter.get();
        object.kioskContext = kioskContextAdapter.get();
        object.connectivityService = connectivityAdapter.get();
        supertype.injectMembers(object);
    }

}
