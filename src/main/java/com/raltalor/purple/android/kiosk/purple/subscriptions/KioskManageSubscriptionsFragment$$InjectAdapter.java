/*
 * Dagger 1 binding for KioskManageSubscriptionsFragment. attach resolves a KioskContext binding
 * and the StabbedBaseFragment members binding. getDependencies reports both as member-injection
 * dependencies. get builds a fragment, and injectMembers sets kioskContext before the supertype
 * binding injects the inherited fields. get and injectMembers need attach to have run first.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class KioskManageSubscriptionsFragment$$InjectAdapter extends Binding<KioskManageSubscriptionsFragment> {
	private Binding<KioskContext> kioskContext;
	private Binding<StabbedBaseFragment> supertype;
	
	public KioskManageSubscriptionsFragment$$InjectAdapter() {
		// The false marks the binding as not a singleton, so each get returns a new fragment.
		super("com.raltalor.purple.android.kiosk.purple.subscriptions.KioskManageSubscriptionsFragment", "members/com.raltalor.purple.android.kiosk.purple.subscriptions.KioskManageSubscriptionsFragment", false, KioskManageSubscriptionsFragment.class);
	}
	
	@Override
	public void attach(Linker linker) {
		this.kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskManageSubscriptionsFragment.class, getClass().getClassLoader());
		this.supertype = (Binding<StabbedBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.StabbedBaseFragment", KioskManageSubscriptionsFragment.class, getClass().getClassLoader(), false, true);
	}
	
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(this.kioskContext);
		injectMembersBindings.add(this.supertype);
	}
	
	@Override
	public KioskManageSubscriptionsFragment get() {
		KioskManageSubscriptionsFragment result = new KioskManageSubscriptionsFragment();
		injectMembers(result);
		return result;
	}
	
	@Override
	public void injectMembers(KioskManageSubscriptionsFragment object) {
		// The fragment's own field is set first, and then the superclass members are injected on
		// the same object.
		object.kioskContext = this.kioskContext.get();
		this.supertype.injectMembers(object);
	}
}
