/*
 * Lets Dagger create and field-inject KioskHtmlEntitlementLoginFragment. attach looks up bindings
 * for its five @Inject fields plus a members binding for BasePresenterFragment. getDependencies
 * reports all six as members-injection dependencies. injectFields assigns the fields and then
 * hands the same object to the superclass binding. createInstance serves requests for the fragment
 * as a value, and injectMembers serves injection into a fragment that already exists.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.purple.BasePresenterFragment;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class KioskHtmlEntitlementLoginFragment$$InjectAdapter extends Binding {

    private Binding<ActionUrlManager> actionUrlManagerBinding;
    private Binding<MetadataManager> metadataManagerBinding;
    private Binding<KioskConfigurationManager> configurationManagerBinding;
    /**
     * Binding for a Provider, not for the presenter itself, so the fragment can build presenters
     * on demand after injection.
     */
    private Binding<Provider<KioskHtmlEntitlementPresenter>> presenterProviderBinding;
    private Binding<AppMenuManager> appMenuManagerBinding;
    private Binding<BasePresenterFragment> supertypeBinding;

    @Override
    public Object get() {
        return this.createInstance();
    }

    @Override
    public void injectMembers(Object object) {
        this.injectFields((KioskHtmlEntitlementLoginFragment) object);
    }

    public KioskHtmlEntitlementLoginFragment$$InjectAdapter() {
        // The first key serves requests for the fragment as a value, and the members/ key serves
        // field injection. The false flag makes it non-singleton, so each get() builds a fresh
        // fragment.
        super("com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementLoginFragment", "members/com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementLoginFragment", false, KioskHtmlEntitlementLoginFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        this.actionUrlManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", KioskHtmlEntitlementLoginFragment.class, this.getClass().getClassLoader());
        this.metadataManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", KioskHtmlEntitlementLoginFragment.class, this.getClass().getClassLoader());
        this.configurationManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskHtmlEntitlementLoginFragment.class, this.getClass().getClassLoader());
        // Requesting Provider<T> gives a provider backed by the presenter binding, so each
        // presenterProvider.get() goes through it. Because that binding is not a singleton, each
        // call returns a new presenter.
        this.presenterProviderBinding = (Binding) linker.requestBinding("javax.inject.Provider<com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementPresenter>", KioskHtmlEntitlementLoginFragment.class, this.getClass().getClassLoader());
        this.appMenuManagerBinding = (Binding) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", KioskHtmlEntitlementLoginFragment.class, this.getClass().getClassLoader());
        // The trailing flags mean the superclass need not have any injections of its own, and its
        // binding counts as a library one, so an empty superclass does not fail linking.
        this.supertypeBinding = (Binding) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.BasePresenterFragment", KioskHtmlEntitlementLoginFragment.class, this.getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All six go into injectMembersBindings because the fragment is built with its no-argument
        // constructor and only its fields depend on them.
        injectMembersBindings.add(this.actionUrlManagerBinding);
        injectMembersBindings.add(this.metadataManagerBinding);
        injectMembersBindings.add(this.configurationManagerBinding);
        injectMembersBindings.add(this.presenterProviderBinding);
        injectMembersBindings.add(this.appMenuManagerBinding);
        injectMembersBindings.add(this.supertypeBinding);
    }

    public KioskHtmlEntitlementLoginFragment createInstance() {
        // Uses the no-argument constructor, so a fragment built this way has no arguments Bundle;
        // newInstance sets them instead.
        KioskHtmlEntitlementLoginFragment result = new KioskHtmlEntitlementLoginFragment();
        this.injectFields(result);
        return result;
    }

    public void injectFields(KioskHtmlEntitlementLoginFragment object) {
        // The fields are package-private, which lets this class, in the same package, assign them
        // directly.
        object.actionUrlManager = this.actionUrlManagerBinding.get();
        object.metadataManager = this.metadataManagerBinding.get();
        object.configurationManager = this.configurationManagerBinding.get();
        object.presenterProvider = this.presenterProviderBinding.get();
        object.appMenuManager = this.appMenuManagerBinding.get();
        // Subclass fields are set first, then the superclass binding injects
        // BasePresenterFragment's fields on the same object.
        this.supertypeBinding.injectMembers(object);
    }
}
