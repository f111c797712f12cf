/*
 * Provides the PersistentDataService for the Dagger graph by calling the module's
 * provideSimplePersistentDataService with Resources and SharedPreferences that carry the
 * ForApplication qualifier. attach looks up both bindings by their qualified keys, and get then
 * reads them and calls the module, so attach must run first.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} that obtains its {@link PersistentDataService} from
 * {@link WorkspacePresenterModule#provideSimplePersistentDataService}.
 */
public final class WorkspacePresenterModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter
    extends ProvidesBinding<PersistentDataService> {
  private final WorkspacePresenterModule module;
  private Binding<Resources> resources;
  private Binding<SharedPreferences> preferences;

  public WorkspacePresenterModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter(WorkspacePresenterModule module) {
    // true marks the binding as a singleton, matching @Singleton on the provider method, so the
    // graph keeps the first service it builds.
    super("com.raltalor.purple.android.commons.persistence.PersistentDataService", true, "com.raltalor.purple.android.presenter.storytelling.workspace.WorkspacePresenterModule", "provideSimplePersistentDataService");
    this.module = module;
    // Library mode lets the graph accept this binding even when nothing uses it.
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    resources = (Binding<Resources>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources", WorkspacePresenterModule.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferences>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.SharedPreferences", WorkspacePresenterModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go in the get set because they are needed to produce the value, not to inject members.
    getBindings.add(resources);
    getBindings.add(preferences);
  }

  @Override
  public PersistentDataService get() {
    return module.provideSimplePersistentDataService(resources.get(), preferences.get());
  }
}
