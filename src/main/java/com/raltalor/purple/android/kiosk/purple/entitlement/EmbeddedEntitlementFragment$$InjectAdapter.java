/*
 * Dagger 1 binding that both creates and injects EmbeddedEntitlementFragment. get builds the
 * fragment with its no-arg constructor and passes it to injectMembers. injectMembers sets the
 * presenter Provider field, then lets the BaseEntitlementFragment members binding fill the
 * inherited fields. attach resolves both bindings and must run before get or injectMembers.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EmbeddedEntitlementFragment$$InjectAdapter extends Binding<EmbeddedEntitlementFragment> {
  private Binding<Provider<EmbeddedEntitlementPresenter>> presenterProvider;
  private Binding<BaseEntitlementFragment> supertype;

  public EmbeddedEntitlementFragment$$InjectAdapter() {
    // Unlike the base adapter, this one passes a provide key, so the fragment itself can be
    // requested from the graph, not only injected.
    super("com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementFragment", "members/com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementFragment", false, EmbeddedEntitlementFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests a Provider rather than a presenter, so the fragment can obtain presenters on
    // demand.
    presenterProvider = (Binding<Provider<EmbeddedEntitlementPresenter>>) linker.requestBinding("javax.inject.Provider<com.raltalor.purple.android.kiosk.purple.entitlement.EmbeddedEntitlementPresenter>", EmbeddedEntitlementFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseEntitlementFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.entitlement.BaseEntitlementFragment", EmbeddedEntitlementFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenterProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EmbeddedEntitlementFragment get() {
    EmbeddedEntitlementFragment result = new EmbeddedEntitlementFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmbeddedEntitlementFragment object) {
    object.presenterProvider = presenterProvider.get();
    // Sets the subclass field first, then the inherited fields through the supertype binding.
    supertype.injectMembers(object);
  }

}
