/*
 * Creates IssuePagerFragment instances for the Dagger object graph and fills their injected
 * fields. attach looks up one binding per injected field by its key, and getDependencies reports
 * all of them to the graph. get builds the fragment with its no-argument constructor and passes it
 * to injectMembers. injectMembers copies each resolved value into the fragment, then hands the
 * fragment to the base-class binding. attach must run before get or injectMembers, because every
 * binding field stays null until it does.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;

import dagger.internal.Binding;
import dagger.internal.Linker;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link IssuePagerFragment} and injects its members, then the members
 * of its superclass.
 */
public final class IssuePagerFragment$$InjectAdapter extends Binding<IssuePagerFragment> {
  private Binding<Provider<IssuePagerPresenter>> presenterProvider;
  private Binding<IssuePagerConfiguration> configuration;
  private Binding<EventBus> eventBus;
  private Binding<ContentProvider> contentProvider;
  private Binding<StorytellingFragmentFactory> fragmentFactory;
  private Binding<PresenterTrackingService> trackingService;
  private Binding<SoftBookmarkManager> softBookmarkManager;
  private Binding<ScriptEngine> scriptEngine;
  private Binding<StorytellingPresenterBaseFragment> supertype;

  /**
   * The first key lets the graph supply the fragment itself and the second key covers members-only
   * injection. false marks the binding as not a singleton, so each get() returns a new fragment.
   */
  public IssuePagerFragment$$InjectAdapter() {
    super("com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment", "members/com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment", false, IssuePagerFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // A Provider is requested instead of the presenter itself, so the fragment can obtain
    // presenters later through providePresenter rather than at injection time.
    presenterProvider = (Binding<Provider<IssuePagerPresenter>>) linker.requestBinding("javax.inject.Provider<com.raltalor.purple.android.presenter.storytelling.IssuePagerPresenter>", IssuePagerFragment.class, getClass().getClassLoader());
    configuration = (Binding<IssuePagerConfiguration>) linker.requestBinding("com.raltalor.purple.android.presenter.storytelling.IssuePagerConfiguration", IssuePagerFragment.class, getClass().getClassLoader());
    // The key includes the Named qualifier, so only the bus bound as StorytellingPresenterEventBus
    // can satisfy it, not an unqualified EventBus.
    eventBus = (Binding<EventBus>) linker.requestBinding("@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus", IssuePagerFragment.class, getClass().getClassLoader());
    contentProvider = (Binding<ContentProvider>) linker.requestBinding("com.raltalor.purple.android.content.ContentProvider", IssuePagerFragment.class, getClass().getClassLoader());
    fragmentFactory = (Binding<StorytellingFragmentFactory>) linker.requestBinding("com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory", IssuePagerFragment.class, getClass().getClassLoader());
    trackingService = (Binding<PresenterTrackingService>) linker.requestBinding("com.raltalor.purple.android.presenter.PresenterTrackingService", IssuePagerFragment.class, getClass().getClassLoader());
    softBookmarkManager = (Binding<SoftBookmarkManager>) linker.requestBinding("com.raltalor.purple.android.app.SoftBookmarkManager", IssuePagerFragment.class, getClass().getClassLoader());
    scriptEngine = (Binding<ScriptEngine>) linker.requestBinding("com.raltalor.purple.scriptingengine.android.ScriptEngine", IssuePagerFragment.class, getClass().getClassLoader());
    // This binding is requested by its members key, so it only fills the fields of
    // StorytellingPresenterBaseFragment on an existing object and never constructs one.
    supertype = (Binding<StorytellingPresenterBaseFragment>) linker.requestBinding("members/com.raltalor.purple.android.presenter.storytelling.StorytellingPresenterBaseFragment", IssuePagerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes into the members set and getBindings stays empty, because the constructor
   * takes no arguments and all values arrive through fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenterProvider);
    injectMembersBindings.add(configuration);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(contentProvider);
    injectMembersBindings.add(fragmentFactory);
    injectMembersBindings.add(trackingService);
    injectMembersBindings.add(softBookmarkManager);
    injectMembersBindings.add(scriptEngine);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IssuePagerFragment get() {
    IssuePagerFragment result = new IssuePagerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IssuePagerFragment object) {
    object.presenterProvider = presenterProvider.get();
    object.configuration = configuration.get();
    object.eventBus = eventBus.get();
    object.contentProvider = contentProvider.get();
    object.fragmentFactory = fragmentFactory.get();
    object.trackingService = trackingService.get();
    object.softBookmarkManager = softBookmarkManager.get();
    object.scriptEngine = scriptEngine.get();
    // The base-class fields are filled last, after all of this class's own fields have been
    // assigned.
    supertype.injectMembers(object);
  }
}
