package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenterModule;

/**
 * Empty module that only extends the storytelling graph so WorkspaceContentPresenter can be injected.
 */
@dagger.Module(addsTo = StorytellingContentPresenterModule.class, injects = WorkspaceContentPresenter.class)
public class WorkspaceContentPresenterModule {

}
