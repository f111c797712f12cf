package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.presenter.storytelling.event.ProceedClickedEvent;
import com.raltalor.purple.android.presenter.storytelling.model.IndexHolder;
import com.raltalor.purple.android.presenter.storytelling.model.SceneHolder;
import com.raltalor.purple.android.presenter.storytelling.model.StageHolder;
import com.raltalor.purple.storytellingengine.android.widget.action.STJumpToPageAction;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.squareup.otto.Subscribe;

/**
 * Receives the events the pages post on the storytelling presenter bus while the pager view is
 * attached, and hands them to the {@link IssuePagerPresenter}.
 */
public final class IssuePagerEventSubscriber {

    private final IssuePagerPresenter presenter;

    IssuePagerEventSubscriber(IssuePagerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A page's engine was loaded: its bookmark state is shown.
     */
    @Subscribe
    public void onPageLoaded(IndexHolder indexHolder) {
        // The holder's index is not read; the presenter works out the bookmark state of the page
        // itself.
        presenter.refreshBookmarkMenu();
    }

    @Subscribe
    public void onStageLoaded(StageHolder stageHolder) {
        // Only the stage name goes to tracking. This line expects getStage() to return a stage.
        presenter.trackStageEvent(stageHolder.getStage().getName());
    }

    @Subscribe
    public void onSceneLoaded(SceneHolder sceneHolder) {
        presenter.trackSceneEvent(sceneHolder.getScene().getName());
    }

    /**
     * A page or the table of contents asks to show another page of the issue.
     */
    @Subscribe
    public void onJumpToPage(STJumpToPageAction action) {
        presenter.jumpToPage(action.getPageId());
    }

    @Subscribe
    public void onOpen(STOpenAction action) {
        // The whole action is handed on, so the presenter decides how to open it.
        presenter.onStorytellingAction(action);
    }

    /**
     * The reader of a preview asked to purchase or download the full issue.
     */
    @Subscribe
    public void onProceedClicked(ProceedClickedEvent event) {
        presenter.openIssuePreview();
    }
}
