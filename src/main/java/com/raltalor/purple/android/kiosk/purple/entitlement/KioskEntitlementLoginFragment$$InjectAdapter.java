/*
 * Creates and injects KioskEntitlementLoginFragment for Dagger. attach resolves three bindings
 * through the Linker: a provider of the login presenter, the app menu manager, and the members
 * binding of BaseEntitlementFragment. getDependencies reports all three as members-injection
 * dependencies. get builds a new fragment and injects it, and injectMembers sets this class's two
 * fields before passing the object to the superclass binding.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import com.raltalor.purple.android.app.menu.AppMenuManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter
 */
public final class KioskEntitlementLoginFragment$$InjectAdapter extends Binding<KioskEntitlementLoginFragment> {
  private Binding<Provider<KioskEntitlementLoginPresenter>> providerAdapter;
  private Binding<AppMenuManager> menuManagerAdapter;
  private Binding<BaseEntitlementFragment> baseFragmentAdapter;

  @SuppressWarnings("unchecked")
  public KioskEntitlementLoginFragment$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key.
    // NOT_SINGLETON means every get builds a new fragment.
    super("com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginFragment", "members/com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginFragment", NOT_SINGLETON, KioskEntitlementLoginFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The presenter is bound as a Provider, so the fragment holds a source of presenters rather
    // than one instance.
    providerAdapter = (Binding<Provider<KioskEntitlementLoginPresenter>>) linker.requestBinding("javax.inject.Provider<com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginPresenter>", KioskEntitlementLoginFragment.class, getClass().getClassLoader());
    menuManagerAdapter = (Binding<AppMenuManager>) linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", KioskEntitlementLoginFragment.class, getClass().getClassLoader());
    baseFragmentAdapter = (Binding<BaseEntitlementFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.entitlement.BaseEntitlementFragment", KioskEntitlementLoginFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set because they are used only by injectMembers; get has no
    // constructor arguments.
    injectMembersBindings.add(providerAdapter);
    injectMembersBindings.add(menuManagerAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  @Override
  public KioskEntitlementLoginFragment get() {
    KioskEntitlementLoginFragment result = new KioskEntitlementLoginFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(KioskEntitlementLoginFragment object) {
    // attach must have run first; otherwise the adapters are still null.
    object.mPresenterProvider = providerAdapter.get();
    object.menuManager = menuManagerAdapter.get();
    baseFragmentAdapter.injectMembers(object);
  }

}
