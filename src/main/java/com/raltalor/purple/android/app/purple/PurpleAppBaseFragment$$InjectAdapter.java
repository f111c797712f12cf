/*
 * Supplies Dagger field injection for the abstract PurpleAppBaseFragment. attach resolves the
 * EventBus and TrackingManager bindings plus the members binding of StabbedBaseFragment, and
 * getDependencies lists all three as members dependencies. injectMembers sets eventBus and
 * trackingManager, then lets the base class binding inject its own fields into the same object.
 * The class has no get override, so it only injects into fragments created elsewhere.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.StabbedBaseFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

public final class PurpleAppBaseFragment$$InjectAdapter extends Binding<PurpleAppBaseFragment> {
  private Binding<EventBus> eventBusBinding;
  private Binding<TrackingManager> trackingManagerBinding;
  private Binding<StabbedBaseFragment> stabbedFragmentBinding;

  public PurpleAppBaseFragment$$InjectAdapter() {
    // The provide key is null because an abstract class cannot be instantiated, so only the
    // members key is registered.
    super(null, "members/com.raltalor.purple.android.app.purple.PurpleAppBaseFragment", NOT_SINGLETON, PurpleAppBaseFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PurpleAppBaseFragment.class, getClass().getClassLoader());
    trackingManagerBinding = (Binding<TrackingManager>) linker.requestBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", PurpleAppBaseFragment.class, getClass().getClassLoader());
    stabbedFragmentBinding = (Binding<StabbedBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.commons.StabbedBaseFragment", PurpleAppBaseFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(trackingManagerBinding);
    injectMembersBindings.add(stabbedFragmentBinding);
  }

  /**
   * Used internally to inject dependencies into methods and fields.
   */
  @Override
  public void injectMembers(PurpleAppBaseFragment object) {
    // attach must have run first, otherwise the binding fields are null and this throws a
    // NullPointerException.
    object.eventBus = eventBusBinding.get();
    object.trackingManager = trackingManagerBinding.get();
    stabbedFragmentBinding.injectMembers(object);
  }
}
