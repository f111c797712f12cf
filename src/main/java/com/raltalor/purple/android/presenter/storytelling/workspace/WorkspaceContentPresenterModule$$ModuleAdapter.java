/*
 * Describes WorkspaceContentPresenterModule to Dagger's object graph. It registers members
 * injection for WorkspaceContentPresenter, declares no static injections and no included modules,
 * and builds the module instance on request.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import dagger.internal.ModuleAdapter;

/**
 * Dagger module adapter for {@link WorkspaceContentPresenterModule}.
 */
public final class WorkspaceContentPresenterModule$$ModuleAdapter extends ModuleAdapter<WorkspaceContentPresenterModule> {
  private static final String[] INJECTS = new String[] {
    "members/com.raltalor.purple.android.presenter.storytelling.workspace.WorkspaceContentPresenter",
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public WorkspaceContentPresenterModule$$ModuleAdapter() {
    // The flags follow the ModuleAdapter constructor's order: not overriding, complete, not a
    // library. INJECTS holds the members key of WorkspaceContentPresenter, matching the module's
    // injects entry.
    super(com.raltalor.purple.android.presenter.storytelling.workspace.WorkspaceContentPresenterModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public WorkspaceContentPresenterModule newModule() {
    return new WorkspaceContentPresenterModule();
  }
}
