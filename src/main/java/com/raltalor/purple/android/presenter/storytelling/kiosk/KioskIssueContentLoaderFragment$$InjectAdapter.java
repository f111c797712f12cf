/*
 * Dagger 1 binding that builds and injects KioskIssueContentLoaderFragment. attach must run first:
 * it asks the linker for the presenter Provider, the tracking service, and the members binding of
 * BaseContentLoaderFragment. getDependencies reports all three as members-injection dependencies.
 * get builds a fragment with the no-argument constructor and passes it to injectMembers, which
 * sets the two fragment fields and then hands the object to the parent class's binding for the
 * inherited members.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link KioskIssueContentLoaderFragment} and injects its members.
 */
public final class KioskIssueContentLoaderFragment$$InjectAdapter extends Binding<KioskIssueContentLoaderFragment> {
  /**
   * A Provider is injected in place of a presenter, so the fragment resolves a presenter only when
   * it calls get.
   */
  private Binding<Provider<KioskIssueContentLoaderPresenter>> presenterProvider;
  private Binding<PresenterTrackingService> trackingService;
  private Binding<BaseContentLoaderFragment> baseFragment;

  public KioskIssueContentLoaderFragment$$InjectAdapter() {
    // The false flag makes the binding non-singleton, so each get builds a new fragment.
    super("com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment", "members/com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment", false, com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    presenterProvider = (Binding<Provider<KioskIssueContentLoaderPresenter>>) linker.requestBinding("javax.inject.Provider<com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderPresenter>", com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment.class, getClass().getClassLoader());
    trackingService = (Binding<PresenterTrackingService>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterTrackingService", com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment.class, getClass().getClassLoader());
    // Requests the parent class's members binding, so that binding fills the inherited @Inject
    // fields.
    baseFragment = (Binding<BaseContentLoaderFragment>) linker.requestBinding("members/com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderFragment", com.raltalor.purple.android.presenter.storytelling.kiosk.KioskIssueContentLoaderFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are injected into members, so they go into the members set and the get set stays
    // empty.
    injectMembersBindings.add(presenterProvider);
    injectMembersBindings.add(trackingService);
    injectMembersBindings.add(baseFragment);
  }

  @Override
  public KioskIssueContentLoaderFragment get() {
    KioskIssueContentLoaderFragment result = new KioskIssueContentLoaderFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(KioskIssueContentLoaderFragment object) {
    // A presenterProvider.get() here returns the Provider itself; no presenter is created during
    // injection.
    object.presenterProvider = presenterProvider.get();
    object.trackingService = trackingService.get();
    // The parent class's members are injected after this class's own two fields.
    baseFragment.injectMembers(object);
  }
}
