/*
 * Dagger 1 binding that creates KioskSubscriptionsFragment and injects its fields. attach resolves
 * one binding per injected field through the Linker, getDependencies reports those bindings, and
 * get creates a fragment and fills it. attach must run before get or injectMembers, because the
 * binding fields stay null until then. The last binding injects the members declared by
 * PurpleKioskBaseFragment.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class KioskSubscriptionsFragment$$InjectAdapter extends Binding<KioskSubscriptionsFragment> {
    private Binding<PurpleManagerRequestUrlBuilder> urlBuilderAdapter;
    private Binding<KioskPurchasesManager> purchasesManagerAdapter;
    private Binding<ConnectivityService> connectivityAdapter;
    private Binding<PurpleKioskManager> kioskManagerAdapter;
    private Binding<PurpleKioskBaseFragment> baseFragmentAdapter;

    public KioskSubscriptionsFragment$$InjectAdapter() {
        // The first key is the provided type and the second is the members-injection key. false
        // marks the binding as not a singleton, so each get returns a new fragment.
        super("com.raltalor.purple.android.kiosk.purple.subscriptions.KioskSubscriptionsFragment", "members/com.raltalor.purple.android.kiosk.purple.subscriptions.KioskSubscriptionsFragment", false, KioskSubscriptionsFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Each field binding is looked up by its type's fully qualified name, with the fragment
        // class recorded as the requester.
        this.urlBuilderAdapter = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", KioskSubscriptionsFragment.class, getClass().getClassLoader());
        this.purchasesManagerAdapter = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskSubscriptionsFragment.class, getClass().getClassLoader());
        this.connectivityAdapter = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskSubscriptionsFragment.class, getClass().getClassLoader());
        this.kioskManagerAdapter = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskSubscriptionsFragment.class, getClass().getClassLoader());
        // Supertype members binding, requested with mustHaveInjections false and library true, so
        // it links even if the superclass has no injectable fields.
        this.baseFragmentAdapter = (Binding<PurpleKioskBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment", KioskSubscriptionsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set2) {
        // All five bindings go into the injected-member set. The first set, for constructor
        // parameters, stays empty because the fragment is built with its no-arg constructor.
        set2.add(this.urlBuilderAdapter);
        set2.add(this.purchasesManagerAdapter);
        set2.add(this.connectivityAdapter);
        set2.add(this.kioskManagerAdapter);
        set2.add(this.baseFragmentAdapter);
    }

    @Override
    public KioskSubscriptionsFragment get() {
        KioskSubscriptionsFragment result = new KioskSubscriptionsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(KioskSubscriptionsFragment object) {
        object.urlBuilder = this.urlBuilderAdapter.get();
        object.purchasesManager = this.purchasesManagerAdapter.get();
        object.connectivityService = this.connectivityAdapter.get();
        object.kioskManager = this.kioskManagerAdapter.get();
        // The superclass binding runs last, so inherited fields are filled after this class's four
        // fields.
        this.baseFragmentAdapter.injectMembers(object);
    }
}
