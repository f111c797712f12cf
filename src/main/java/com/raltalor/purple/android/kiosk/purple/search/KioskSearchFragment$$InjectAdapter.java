/*
 * Tells Dagger how to create a KioskSearchFragment and fill its @Inject fields. attach() asks the
 * linker for one binding per dependency and stores each in a field. getDependencies() reports
 * those bindings to the graph. injectMembers() then reads a value from each binding into the
 * matching fragment field, and after that hands the fragment to the StabbedBaseFragment members
 * binding so the superclass fields are filled too. attach() has to run before get() or
 * injectMembers(), because until then every binding field is null.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.KioskFragmentManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.service.SearchAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} to inject {@link KioskSearchFragment}.
 */
public final class KioskSearchFragment$$InjectAdapter extends Binding<KioskSearchFragment> {

    /**
     * Each Binding field below stays null until attach() runs, and is read by both
     * getDependencies() and injectMembers().
     */
    private Binding<SearchAPI> searchApiBinding;

    private Binding<PurpleKioskManager> kioskManagerBinding;

    private Binding<IssueContentManager> contentManagerBinding;

    private Binding<ConnectivityService> connectivityBinding;

    private Binding<KioskConfigurationManager> configurationBinding;

    private Binding<PurpleManagerRequestUrlBuilder> urlBuilderBinding;

    private Binding<KioskContext> kioskContextBinding;

    private Binding<KioskFragmentManager> fragmentManagerBinding;

    private Binding<KioskPurchasesManager> purchasesManagerBinding;

    private Binding<KioskFragmentFactory> fragmentFactoryBinding;

    /**
     * The second binding for PurpleKioskManager uses the same key as kioskManagerBinding. It feeds
     * the fragment's kioskManager field, while the first one feeds purpleKioskManager.
     */
    private Binding<PurpleKioskManager> secondKioskManagerBinding;

    private Binding<AppMenuManager> appMenuManagerBinding;

    private Binding<MetadataManager> metadataManagerBinding;

    /**
     * Members-only binding for the superclass, used only to inject StabbedBaseFragment's fields
     * into the same object.
     */
    private Binding<StabbedBaseFragment> supertypeBinding;

    public KioskSearchFragment$$InjectAdapter() {
        // The first key is the provide key used when something depends on the fragment, and the
        // second, "members/" key is used for field injection only. Passing false as the singleton
        // flag means every get() builds a new fragment.
        super("com.raltalor.purple.android.kiosk.purple.search.KioskSearchFragment", "members/com.raltalor.purple.android.kiosk.purple.search.KioskSearchFragment", false, KioskSearchFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(final Linker linker) {
        // Each dependency is looked up by its fully qualified type name. KioskSearchFragment.class
        // is passed as the type that requires it, and this adapter's class loader is used to load
        // it.
        this.searchApiBinding = (Binding<SearchAPI>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.service.SearchAPI", KioskSearchFragment.class, getClass().getClassLoader());
        this.kioskManagerBinding = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskSearchFragment.class, getClass().getClassLoader());
        this.contentManagerBinding = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", KioskSearchFragment.class, getClass().getClassLoader());
        this.connectivityBinding = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskSearchFragment.class, getClass().getClassLoader());
        this.configurationBinding = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskSearchFragment.class, getClass().getClassLoader());
        this.urlBuilderBinding = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", KioskSearchFragment.class, getClass().getClassLoader());
        this.kioskContextBinding = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskSearchFragment.class, getClass().getClassLoader());
        this.fragmentManagerBinding = (Binding<KioskFragmentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskFragmentManager", KioskSearchFragment.class, getClass().getClassLoader());
        this.purchasesManagerBinding = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskSearchFragment.class, getClass().getClassLoader());
        this.fragmentFactoryBinding = (Binding<KioskFragmentFactory>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", KioskSearchFragment.class, getClass().getClassLoader());
        this.secondKioskManagerBinding = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskSearchFragment.class, getClass().getClassLoader());
        this.appMenuManagerBinding = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", KioskSearchFragment.class, getClass().getClassLoader());
        this.metadataManagerBinding = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", KioskSearchFragment.class, getClass().getClassLoader());
        // The "members/" prefix asks for the superclass's field-injection binding rather than a
        // way to construct it. The two extra arguments are passed as false and true, unlike the
        // plain lookups above.
        this.supertypeBinding = (Binding<StabbedBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.StabbedBaseFragment", KioskSearchFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds all fourteen bindings requested in attach(), including the superclass members binding,
     * so the graph links and checks each of them before this binding is used.
     */
    @Override
    public void getDependencies(final Set<Binding<?>> injectedTypes, Set<Binding<?>> dependencies) {
        dependencies.add(this.searchApiBinding);
        dependencies.add(this.kioskManagerBinding);
        dependencies.add(this.contentManagerBinding);
        dependencies.add(this.connectivityBinding);
        dependencies.add(this.configurationBinding);
        dependencies.add(this.urlBuilderBinding);
        dependencies.add(this.kioskContextBinding);
        dependencies.add(this.fragmentManagerBinding);
        dependencies.add(this.purchasesManagerBinding);
        dependencies.add(this.fragmentFactoryBinding);
        dependencies.add(this.secondKioskManagerBinding);
        dependencies.add(this.appMenuManagerBinding);
        dependencies.add(this.metadataManagerBinding);
        dependencies.add(this.supertypeBinding);
    }

    @Override
    public KioskSearchFragment get() {
        // Builds the fragment with its no-argument constructor and injects it at once, so a
        // fragment obtained this way never has null @Inject fields.
        KioskSearchFragment result = new KioskSearchFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(final KioskSearchFragment object) {
        // Fills the fragment's own fields first, one binding per field in the same order as
        // attach(), then lets the superclass binding fill the inherited fields.
        object.searchAPI = this.searchApiBinding.get();
        object.purpleKioskManager = this.kioskManagerBinding.get();
        object.issueContentManager = this.contentManagerBinding.get();
        object.connectivityService = this.connectivityBinding.get();
        object.configurationManager = this.configurationBinding.get();
        object.requestUrlBuilder = this.urlBuilderBinding.get();
        object.kioskContext = this.kioskContextBinding.get();
        object.fragmentManager = this.fragmentManagerBinding.get();
        object.purchasesManager = this.purchasesManagerBinding.get();
        object.fragmentFactory = this.fragmentFactoryBinding.get();
        object.kioskManager = this.secondKioskManagerBinding.get();
        object.appMenuManager = this.appMenuManagerBinding.get();
        object.metadataManager = this.metadataManagerBinding.get();
        this.supertypeBinding.injectMembers(object);
    }
}
