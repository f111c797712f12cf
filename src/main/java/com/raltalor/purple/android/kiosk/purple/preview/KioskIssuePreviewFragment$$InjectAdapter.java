/*
 * Connects the issue preview fragment to Dagger's runtime binding graph. attach asks the Linker
 * for one binding per injected field, plus a members-only binding for the base fragment.
 * getDependencies reports all nine bindings as members-injection dependencies. get and
 * injectMembers both go through injectFields, which reads the bindings set by attach, so attach
 * must run before either of them.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Constructs nothing itself except through createFragment; every dependency is pushed into
 * package-visible fields rather than passed to a constructor.
 */
public final class KioskIssuePreviewFragment$$InjectAdapter extends Binding {

	private Binding<IssueContentManager> issueContentManagerBinding;

	private Binding<KioskPurchasesManager> purchasesManagerBinding;

	private Binding<KioskContext> kioskContextBinding;

	private Binding<ConnectivityService> connectivityServiceBinding;

	private Binding<KioskConfigurationManager> configurationManagerBinding;

	private Binding<MetadataManager> metadataManagerBinding;

	private Binding<ContentManager> contentManagerBinding;

	private Binding<PurpleKioskManager> purpleKioskManagerBinding;

	private Binding<PurpleKioskBaseFragment> baseFragmentBinding;

	public KioskIssuePreviewFragment$$InjectAdapter() {
		// Passes the provide key, the members key with its "members/" prefix, false so each get
		// builds a new instance, and the fragment class as the type that requires these bindings.
		super("com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewFragment", "members/com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewFragment", false, KioskIssuePreviewFragment.class);
	}

	@Override
	public Object get() {
		return createFragment();
	}

	@Override
	public void injectMembers(Object object) {
		injectFields((KioskIssuePreviewFragment) object);
	}

	@Override
	public void attach(Linker linker) {
		// Each request names its dependency by fully qualified class name and reports the fragment
		// class as the requester, so a missing binding is reported against that class.
		issueContentManagerBinding = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		purchasesManagerBinding = (Binding<KioskPurchasesManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskPurchasesManager", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		kioskContextBinding = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		connectivityServiceBinding = (Binding<ConnectivityService>) linker.requestBinding("com.raltalor.purple.android.commons.ConnectivityService", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		configurationManagerBinding = (Binding<KioskConfigurationManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		metadataManagerBinding = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		contentManagerBinding = (Binding<ContentManager>) linker.requestBinding("com.raltalor.purple.android.content.ContentManager", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		purpleKioskManagerBinding = (Binding<PurpleKioskManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.PurpleKioskManager", KioskIssuePreviewFragment.class, getClass().getClassLoader());
		// Uses the members key of the base fragment, so this binding only fills the superclass's
		// injected fields and never constructs it; unlike the other requests it passes two extra
		// flags to the Linker.
		baseFragmentBinding = (Binding<PurpleKioskBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment", KioskIssuePreviewFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set getBindings, Set injectMembersBindings) {
		injectMembersBindings.add(issueContentManagerBinding);
		injectMembersBindings.add(purchasesManagerBinding);
		injectMembersBindings.add(kioskContextBinding);
		injectMembersBindings.add(connectivityServiceBinding);
		injectMembersBindings.add(configurationManagerBinding);
		injectMembersBindings.add(metadataManagerBinding);
		injectMembersBindings.add(contentManagerBinding);
		injectMembersBindings.add(purpleKioskManagerBinding);
		injectMembersBindings.add(baseFragmentBinding);
	}

	public KioskIssuePreviewFragment createFragment() {
		// The fragment has a public no-argument constructor, so construction and injection are two
		// separate steps here.
		KioskIssuePreviewFragment fragment = new KioskIssuePreviewFragment();
		injectFields(fragment);
		return fragment;
	}

	public void injectFields(KioskIssuePreviewFragment object) {
		// The eight direct fields are assigned first and the base fragment's fields last, so by
		// the time superclass injection runs this class's own dependencies are already set.
		object.issueContentManager = issueContentManagerBinding.get();
		object.purchasesManager = purchasesManagerBinding.get();
		object.kioskContext = kioskContextBinding.get();
		object.connectivityService = connectivityServiceBinding.get();
		object.configurationManager = configurationManagerBinding.get();
		object.metadataManager = metadataManagerBinding.get();
		object.contentManager = contentManagerBinding.get();
		object.purpleKioskManager = purpleKioskManagerBinding.get();
		baseFragmentBinding.injectMembers(object);
	}

}
