/*
 * Describes WorkspacePresenterModule to the Dagger graph: the classes it may inject, the module it
 * includes and its flags. It also registers the single provider binding, the one for
 * PersistentDataService.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for WorkspacePresenterModule.
 */
public final class WorkspacePresenterModule$$ModuleAdapter extends ModuleAdapter<WorkspacePresenterModule> {
  /**
   * Members keys of the five classes the module may inject, matching the injects list of its
   * annotation.
   */
  private static final String[] INJECTS = { "members/com.raltalor.purple.android.presenter.storytelling.workspace.WorkspacePresenterFragment", "members/com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerNoteFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerCreateAndEditNoteDialogFragment", "members/com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerDeleteDialogFragment", "members/com.raltalor.purple.android.presenter.storytelling.workspace.PurpleManagerAttachmentFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { DefaultAndroidActivityModule.class };

  public WorkspacePresenterModule$$ModuleAdapter() {
    // complete false allows dependencies that other modules supply, and library true allows
    // bindings nobody uses.
    super(WorkspacePresenterModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup binder, WorkspacePresenterModule module) {
    // Registered under the same key that WorkspacePresenterFragment's adapter requests for its
    // persistentDataService field.
    binder.contributeProvidesBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", new WorkspacePresenterModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter(module));
  }
}
