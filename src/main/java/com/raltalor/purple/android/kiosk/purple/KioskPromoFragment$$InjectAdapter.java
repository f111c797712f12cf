package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * A {@code Binding} implementation which satisfies the
 * bindings:<ul>
 * <li>members/com.raltalor.purple.android.kiosk.purple.KioskPromoFragment
 * <li>com.raltalor.purple.android.kiosk.purple.KioskPromoFragment
 * </ul>
 * The promo's event bus is requested under the key PromoContentModule provides it with.
 */
public final class KioskPromoFragment$$InjectAdapter extends Binding {
  /**
   * Each binding stays null until attach has run, so get and injectMembers only work after
   * linking.
   */
  private Binding<EventBus> eventBus;
  private Binding<StorytellingFragmentFactory> storytellingFragmentFactory;
  private Binding<ActionUrlManager> actionUrlManager;
  private Binding<IssueContentManager> issueContentManager;

  @Override public Object get() {
    return create();
  }

  @Override public void injectMembers(Object t) {
    inject((KioskPromoFragment) t);
  }

  /**
   * The false marks the binding as not a singleton, so every get builds a new fragment.
   */
  public KioskPromoFragment$$InjectAdapter() {
    super("com.raltalor.purple.android.kiosk.purple.KioskPromoFragment", "members/com.raltalor.purple.android.kiosk.purple.KioskPromoFragment", false,
        KioskPromoFragment.class);
  }

  /**
   * Requests the bindings of the injected fields from the linker.
   *
   * @param linker to fetch dependency bindings
   */
  @Override public void attach(Linker linker) {
    // The key must match the @Named qualifier on the fragment's field exactly; a plain EventBus
    // binding would not be found under it.
    eventBus = (Binding<EventBus>) linker.requestBinding("@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus", KioskPromoFragment.class, getClass().getClassLoader());
    storytellingFragmentFactory = (Binding<StorytellingFragmentFactory>) linker.requestBinding("com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory", KioskPromoFragment.class, getClass().getClassLoader());
    actionUrlManager = (Binding<ActionUrlManager>) linker.requestBinding("com.raltalor.purple.android.app.ActionUrlManager", KioskPromoFragment.class, getClass().getClassLoader());
    issueContentManager = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", KioskPromoFragment.class, getClass().getClassLoader());
  }

  /**
   * Provides the dependencies to {@code getBindings} or {@code injectMembersBindings}.
   *
   * @param getBindings    if you plan to use {@link #get()} during injection
   * @param injectMembersBindings if you plan to use {@link #injectMembers(Object)} during injection
   */
  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All four are field dependencies and the constructor takes no arguments, so nothing goes into
    // getBindings.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(storytellingFragmentFactory);
    injectMembersBindings.add(actionUrlManager);
    injectMembersBindings.add(issueContentManager);
  }

  /**
   * Returns a {@code KioskPromoFragment} with its fields injected.
   *
   * @return instance of KioskPromoFragment
   */
  public KioskPromoFragment create() {
    KioskPromoFragment result = new KioskPromoFragment();
    inject(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields of the given instance.
   *
   * @param object to inject
   */
  public void inject(KioskPromoFragment object) {
    // Each get() asks its binding for the value at this moment, so what the fragment receives
    // depends on how each binding is scoped.
    object.eventBus = eventBus.get();
    object.storytellingFragmentFactory = storytellingFragmentFactory.get();
    object.actionUrlManager = actionUrlManager.get();
    object.issueContentManager = issueContentManager.get();
  }
}
