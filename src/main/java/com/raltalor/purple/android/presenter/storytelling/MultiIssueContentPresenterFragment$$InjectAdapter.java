/*
 * Lets Dagger's runtime linker build and field-inject MultiIssueContentPresenterFragment. attach
 * looks up one binding per injected field plus the superclass's members binding, and
 * getDependencies reports them to the graph. get and injectMembers then fill the fields from those
 * bindings. attach must run before get or injectMembers, because both read the bindings it stores.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.menu.AppMenuManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MultiIssueContentPresenterFragment$$InjectAdapter extends Binding<MultiIssueContentPresenterFragment> {
  private Binding<Provider<MultiIssueContentPresenterPresenter>> presenterProviderAdapter;

  private Binding<StorytellingFragmentFactory> fragmentFactoryAdapter;

  private Binding<AppMenuManager> appMenuManagerAdapter;

  private Binding<PresenterMode> presenterModeAdapter;

  private Binding<StabbedStorytellingContentPresenterFragment> superAdapter;

  public MultiIssueContentPresenterFragment$$InjectAdapter() {
    // The first key lets the graph provide the fragment itself, and the members/ key lets it
    // inject an instance that already exists. false marks it as no singleton, so each get builds a
    // new fragment.
    super("com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterFragment", "members/com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterFragment", false, MultiIssueContentPresenterFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    this.presenterProviderAdapter = (Binding<Provider<MultiIssueContentPresenterPresenter>>)linker.requestBinding("javax.inject.Provider<com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterPresenter>", MultiIssueContentPresenterFragment.class, getClass().getClassLoader());
    this.fragmentFactoryAdapter = (Binding<StorytellingFragmentFactory>)linker.requestBinding("com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory", MultiIssueContentPresenterFragment.class, getClass().getClassLoader());
    this.appMenuManagerAdapter = (Binding<AppMenuManager>)linker.requestBinding("com.raltalor.purple.android.app.menu.AppMenuManager", MultiIssueContentPresenterFragment.class, getClass().getClassLoader());
    this.presenterModeAdapter = (Binding<PresenterMode>)linker.requestBinding("com.raltalor.purple.android.presenter.storytelling.PresenterMode", MultiIssueContentPresenterFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members/ key, so only its field injection is handed to
    // that binding, not construction.
    this.superAdapter = (Binding<StabbedStorytellingContentPresenterFragment>)linker.requestBinding("members/com.raltalor.purple.android.presenter.storytelling.StabbedStorytellingContentPresenterFragment", MultiIssueContentPresenterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members-injection set and none into the get set, because each is used
    // only to fill fields.
    injectMembersBindings.add(this.presenterProviderAdapter);
    injectMembersBindings.add(this.fragmentFactoryAdapter);
    injectMembersBindings.add(this.appMenuManagerAdapter);
    injectMembersBindings.add(this.presenterModeAdapter);
    injectMembersBindings.add(this.superAdapter);
  }

  @Override
  public MultiIssueContentPresenterFragment get() {
    // The no-argument constructor runs first, so every field is set after construction rather than
    // passed in.
    MultiIssueContentPresenterFragment result = new MultiIssueContentPresenterFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MultiIssueContentPresenterFragment object) {
    // The subclass fields are set first and superclass injection runs last. The binding yields a
    // Provider, so no presenter is created until the fragment calls providePresenter.
    object.presenterProvider = this.presenterProviderAdapter.get();
    object.fragmentFactory = this.fragmentFactoryAdapter.get();
    object.appMenuManager = this.appMenuManagerAdapter.get();
    object.presenterMode = this.presenterModeAdapter.get();
    this.superAdapter.injectMembers(object);
  }
}
