/*
 * Dagger 1 binding for KioskHtmlManageSubscriptionsFragment. The Linker first calls attach to
 * resolve the three bindings this class needs. Dagger then reads them through getDependencies when
 * it checks the graph. After that, get builds a fragment and injectMembers fills its fields. Both
 * get and injectMembers use the fields that attach sets, so they work only after linking.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.kiosk.purple.BasePresenterFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class KioskHtmlManageSubscriptionsFragment$$InjectAdapter extends Binding<KioskHtmlManageSubscriptionsFragment> {
	private Binding<Provider<KioskHtmlManageSubscriptionsPresenter>> presenterProvider;
	private Binding<AppMenuManager> appMenuManager;
	private Binding<BasePresenterFragment> supertype;
	
	public KioskHtmlManageSubscriptionsFragment$$InjectAdapter() {
		// The first key is used when the fragment itself is requested. The "members/" key is used
		// when only field injection is requested. The false marks the binding as not a singleton,
		// so each get returns a new fragment.
		super("com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsFragment", "members/com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsFragment", false, KioskHtmlManageSubscriptionsFragment.class);
	}
	
	@Override
	public void attach(Linker linker) {
		// The field is a Provider, so the fragment receives a factory and not a presenter, and it
		// can ask for a presenter later.
		this.presenterProvider = (Binding<Provider<KioskHtmlManageSubscriptionsPresenter>>) linker.requestBinding("javax.inject.Provider<com.raltalor.purple.android.kiosk.purple.subscriptions.KioskHtmlManageSubscriptionsPresenter>", KioskHtmlManageSubscriptionsFragment.class, getClass().getClassLoader());
		this.appMenuManager = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", KioskHtmlManageSubscriptionsFragment.class, getClass().getClassLoader());
		// The supertype binding injects the fields declared in BasePresenterFragment, which this
		// adapter does not set itself.
		this.supertype = (Binding<BasePresenterFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.BasePresenterFragment", KioskHtmlManageSubscriptionsFragment.class, getClass().getClassLoader(), false, true);
	}
	
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every dependency goes into the members set and none into getBindings, because the
		// fragment's constructor takes no arguments.
		injectMembersBindings.add(this.presenterProvider);
		injectMembersBindings.add(this.appMenuManager);
		injectMembersBindings.add(this.supertype);
	}
	
	@Override
	public KioskHtmlManageSubscriptionsFragment get() {
		KioskHtmlManageSubscriptionsFragment result = new KioskHtmlManageSubscriptionsFragment();
		injectMembers(result);
		return result;
	}
	
	@Override
	public void injectMembers(KioskHtmlManageSubscriptionsFragment object) {
		// Fields declared in this class are set first, and then the supertype binding fills the
		// inherited fields on the same object.
		object.presenterProvider = this.presenterProvider.get();
		object.appMenuManager = this.appMenuManager.get();
		this.supertype.injectMembers(object);
	}
}
