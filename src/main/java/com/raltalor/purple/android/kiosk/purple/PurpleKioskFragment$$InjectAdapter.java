package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * A {@code dagger.internal.Binding<PurpleKioskFragment>} implementation which
 * is also a {@code javax.inject.Provider<PurpleKioskFragment>}.
 *
 * @see PurpleKioskFragment
 */
public final class PurpleKioskFragment$$InjectAdapter extends Binding<PurpleKioskFragment> {

  private Binding<EventBus> eventBusAdapter;
  private Binding<KioskFragmentManager> fragmentManagerAdapter;
  private Binding<KioskContext> kioskContextAdapter;
  private Binding<KioskFragmentFactory> fragmentFactoryAdapter;
  private Binding<EntitlementManager> entitlementManagerAdapter;
  private Binding<PurpleBaseKioskFragment> baseFragmentAdapter;

  /** Constructs a new adapter for injection. */
  public PurpleKioskFragment$$InjectAdapter() {
    // The first key is the provide key and the second is the members-injection key. The false
    // argument means each get() builds a new fragment.
    super("com.raltalor.purple.android.kiosk.purple.PurpleKioskFragment", "members/com.raltalor.purple.android.kiosk.purple.PurpleKioskFragment", false, PurpleKioskFragment.class);
  }

  /**
   * Requests the bindings of the injectable fields and of the superclass members.
   *
   * @param linker the linker affording access to Bindings that are being
   *               attached into the dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // These adapter fields stay null until attach runs. Calling get() or injectMembers before
    // linking fails.
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PurpleKioskFragment.class, getClass().getClassLoader());
    fragmentManagerAdapter = (Binding<KioskFragmentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.KioskFragmentManager", PurpleKioskFragment.class, getClass().getClassLoader());
    kioskContextAdapter = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurpleKioskFragment.class, getClass().getClassLoader());
    fragmentFactoryAdapter = (Binding<KioskFragmentFactory>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskFragmentFactory", PurpleKioskFragment.class, getClass().getClassLoader());
    entitlementManagerAdapter = (Binding<EntitlementManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", PurpleKioskFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so this binding injects the inherited
    // fields. The false argument lets PurpleBaseKioskFragment have no injectable fields of its
    // own.
    baseFragmentAdapter = (Binding<PurpleBaseKioskFragment>) linker.requestBinding("members/com.raltalor.purple.android.kiosk.purple.PurpleBaseKioskFragment", PurpleKioskFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for member injection to {@code injectMembersBindings}.
   *
   * @param getBindings the set that this Binding's dependencies
   *            must be added to.
   * @param injectMembersBindings the set that this Binding's members'
   *            dependencies must be added to.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings. The fragment is
    // built with a no-argument constructor, so only its fields depend on the graph.
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(fragmentManagerAdapter);
    injectMembersBindings.add(kioskContextAdapter);
    injectMembersBindings.add(fragmentFactoryAdapter);
    injectMembersBindings.add(entitlementManagerAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  /**
   * Creates a new {@code PurpleKioskFragment} and injects its members.
   */
  @Override
  public PurpleKioskFragment get() {
    PurpleKioskFragment result = new PurpleKioskFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects {@code object}'s injectable fields.
   *
   * @param object on which to inject fields into.
   */
  @Override
  public void injectMembers(PurpleKioskFragment object) {
    object.eventBus = eventBusAdapter.get();
    object.fragmentManager = fragmentManagerAdapter.get();
    object.kioskContext = kioskContextAdapter.get();
    object.fragmentFactory = fragmentFactoryAdapter.get();
    object.entitlementManager = entitlementManagerAdapter.get();
    // The inherited fields are injected after this class's own fields.
    baseFragmentAdapter.injectMembers(object);
  }
}
