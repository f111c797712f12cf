/*
 * Dagger binding that builds and injects KioskXmlDownloadRetryDialogFragment. attach resolves a
 * binding for PurpleKioskManager and a members binding for PurpleBaseDialogFragment; it must run
 * before get, create or injectMembers, which would otherwise find those fields null. get creates a
 * new fragment and injects it, and injectMembers fills an existing one.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for {@link KioskXmlDownloadRetryDialogFragment}.
 */
public final class KioskXmlDownloadRetryDialogFragment$$InjectAdapter extends Binding {
	private Binding<PurpleKioskManager> kioskManagerAdapter;
	private Binding<PurpleBaseDialogFragment> baseFragmentAdapter;

	@Override
	public Object get() {
		return create();
	}

	@Override
	public void injectMembers(Object object) {
		injectFragment((KioskXmlDownloadRetryDialogFragment) object);
	}

	public KioskXmlDownloadRetryDialogFragment$$InjectAdapter() {
		// Passes the provide key and the members key under which the linker finds this binding.
		super("com.raltalor.purple.android.kiosk.purple.KioskXmlDownloadRetryDialogFragment", "members/com.raltalor.purple.android.kiosk.purple.KioskXmlDownloadRetryDialogFragment", false, KioskXmlDownloadRetryDialogFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		kioskManagerAdapter = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskXmlDownloadRetryDialogFragment.class, getClass().getClassLoader());
		baseFragmentAdapter = (Binding<PurpleBaseDialogFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.PurpleBaseDialogFragment", KioskXmlDownloadRetryDialogFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set getBindings, Set injectMembersBindings) {
		// Both bindings are members-injection dependencies; nothing is added to the set needed for
		// construction.
		injectMembersBindings.add(kioskManagerAdapter);
		injectMembersBindings.add(baseFragmentAdapter);
	}

	public KioskXmlDownloadRetryDialogFragment create() {
		KioskXmlDownloadRetryDialogFragment result = new KioskXmlDownloadRetryDialogFragment();
		injectFragment(result);
		return result;
	}

	public void injectFragment(KioskXmlDownloadRetryDialogFragment object) {
		// The kiosk manager is set first, then the members of the base class are injected.
		object.kioskManager = kioskManagerAdapter.get();
		baseFragmentAdapter.injectMembers(object);
	}

}
