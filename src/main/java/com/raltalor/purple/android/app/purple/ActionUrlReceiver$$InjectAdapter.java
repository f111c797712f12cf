package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ActionUrlManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.stabbedandroid.StabbedBroadcastReceiver;

import java.util.Set;

/**
 * A binding which creates {@link ActionUrlReceiver} instances and injects their dependencies.
 */
public final class ActionUrlReceiver$$InjectAdapter extends Binding {
  private Binding<ActionUrlManager> actionUrlManagerBinding;
  private Binding<StabbedBroadcastReceiver> stabbedReceiverBinding;

  @Override
  public Object get() {
    return createReceiver();
  }

  @Override
  public void injectMembers(Object o) {
    injectReceiver((ActionUrlReceiver) o);
  }

  public ActionUrlReceiver$$InjectAdapter() {
    super("com.raltalor.purple.android.app.purple.ActionUrlReceiver", "members/com.raltalor.purple.android.app.purple.ActionUrlReceiver", false, ActionUrlReceiver.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked") // Explicit unchecked casts to Binding of erased type.
  @Override public void attach(Linker linker) {
    // Resolves ActionUrlManager by its key; it is needed to fill the receiver's field.
    actionUrlManagerBinding = (Binding<ActionUrlManager>)linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", ActionUrlReceiver.class, getClass().getClassLoader());
    // Requests the supertype's members binding so fields declared in StabbedBroadcastReceiver are
    // also injected.
    stabbedReceiverBinding = (Binding<StabbedBroadcastReceiver>)linker.requestBinding("members/de.psdev.stabbedandroid.StabbedBroadcastReceiver", ActionUrlReceiver.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set get, Set injectMembers) {
    // Both bindings are member dependencies; neither is needed by a constructor.
    injectMembers.add(actionUrlManagerBinding);
    injectMembers.add(stabbedReceiverBinding);
  }

  /**
   * Returns a fully injected {@code ActionUrlReceiver}.
   */
  public ActionUrlReceiver createReceiver() {
    // Subclass fields are set first, then the supertype's members.
    ActionUrlReceiver result = new ActionUrlReceiver();
    injectReceiver(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given receiver
   * and of its supertypes.
   */
  public void injectReceiver(ActionUrlReceiver receiver) {
    // Requires attach to have run; before that both bindings are null.
    receiver.actionUrlManager = actionUrlManagerBinding.get();
    stabbedReceiverBinding.injectMembers(receiver);
  }
}
