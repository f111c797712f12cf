/*
 * Shows an issue's download status inside a storytelling engine view and reports taps to the
 * presenter. The engine must be attached with setEngine before showIssue. showIssue loads a fixed
 * page, sets the first status from the content manager's state or from the issueState field, and
 * registers for download updates. Later state changes from the content manager update the status.
 * A tap on the download container and a matching open action from the engine page both go to
 * presenter.onIssueSelected. Each status shows a named engine element with a matching text, and
 * only while the stage controller is alive. unbind unregisters the listener and clears issue and
 * presenter.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.ResultListener;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.storytellingengine.android.ActionHandler;
import com.raltalor.purple.storytellingengine.android.EngineListener;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;

import javax.annotation.Nullable;
import javax.inject.Inject;

/**
 * A holder for <code>BaseIssue</code> items that shows the download state of the issue in a storytelling engine view.
 */
public class PreviewDownloadHolder extends IssuePreviewListBaseHolder implements View.OnClickListener, ContentManagerListener, EngineListener, ActionHandler {
    /**
     * Set by the Dagger inject adapter. It is read in showIssue, onEngineStarted and unbind, so it
     * must be injected before the first bind.
     */
    @Inject
    IssueContentManager issueContentManager;

    private final ViewGroup storytellingContainer;
    private final View downloadContainer;
    private final TextView downloadStateText;
    private final TextView previewText;
    private final Context context;

    /**
     * Fallback used by onEngineStarted when the manager reports neither downloading nor
     * post-processing; it stays UNAVAILABLE until setIssueState is called.
     */
    private IssueState issueState = IssueState.UNAVAILABLE;

    private BaseIssue issue;
    /**
     * Stays null until setEngine; showIssue refuses to run without it.
     */
    @Nullable
    private StorytellingEngine storytellingEngine;


    public PreviewDownloadHolder(View itemView, ResultListener holderListener) {
        super(itemView);
        // Called before the views are looked up, which hands this holder to the fragment's inject
        // while construction is still in progress.
        holderListener.onResult(this);
        context = itemView.getContext();
        storytellingContainer = ViewUtils.findView(itemView, ViewIds.container_storytelling);
        downloadContainer = ViewUtils.findView(itemView, ViewIds.container_download);
        downloadStateText = ViewUtils.findView(itemView, ViewIds.txt_preview_download_state);
        previewText = ViewUtils.findView(itemView, ViewIds.txt_preview);
        downloadContainer.setOnClickListener(this);
    }

    @Override
    public void bindItem(Object item) {
        showIssue((BaseIssue) item);
    }

    public void showIssue(BaseIssue issue) {
        // Binding before setEngine fails at once with AssertionError instead of failing later
        // inside the engine calls.
        if (storytellingEngine == null) {
            throw new AssertionError();
        }
        this.issue = issue;
        previewText.setText(issue instanceof PreviewIssue ? PurpleResourceIds.preview : PurpleResourceIds.issue);
        // The same page file is loaded for every issue; only the status element and the texts
        // differ.
        storytellingEngine.loadFile("page-BA3B55D8-A567-498A-8B3E-CB63111EF354.stxml");
        // Called directly so the status matches the current state as soon as the page is loaded,
        // without waiting for an engine callback.
        onEngineStarted(storytellingEngine);
        // Paired with removeListener in unbind, so download updates reach the holder only while an
        // issue is bound.
        issueContentManager.addListener(this);
    }

    @Override
    public void unbind() {
        super.unbind();
        // Unregistering before issue is cleared keeps onDownloadStateChanged, which reads issue,
        // from running with a null issue.
        issueContentManager.removeListener(this);
        issue = null;
        presenter = null;
    }

    @Override
    public void onClick(View v) {
        if (presenter != null) {
            presenter.onIssueSelected(issue);
        }
    }

    // EngineListener

    @Override
    public void onLoadError(String name, Exception e) {
        /* no-op */
    }

    @Override
    public void onEngineLoaded(StorytellingEngine storyTellingEngine) {
        // Starting here lets the engine run as soon as loading finishes.
        storyTellingEngine.start();
    }

    @Override
    public void onEngineLoading(String name, StorytellingEngine storyTellingEngine) {
        /* no-op */
    }

    @Override
    public void onEngineStarted(StorytellingEngine storyTellingEngine) {
        // The manager's live state wins for DOWNLOADING and POST_PROCESSING. For example, an
        // issueState of DOWNLOAD_FAILED combined with a manager report of DOWNLOADING shows the
        // downloading text. Values not listed in the switch leave the shown status unchanged.
        final IssueState currentState = issueContentManager.getIssueState(issue);
        if (currentState == IssueState.DOWNLOADING) {
            showDownloading();
        } else if (currentState == IssueState.POST_PROCESSING) {
            showExtracting();
        } else
            switch (issueState) {
                case UNAVAILABLE:
                case OUTDATED:
                case CURRENT:
                case DOWNLOAD_CANCELLED:
                    showTapToDownload();
                    break;

                case DOWNLOAD_QUEUED:
                case DOWNLOADING:
                    showDownloading();
                    break;

                case POST_PROCESSING:
                    showExtracting();
                    break;

                case DOWNLOAD_FAILED:
                    showDownloadError();
                    break;
            }
    }

    @Override
    public void onStageLoaded(STStage stage) {
        /* no-op */
    }

    @Override
    public void onSceneLoaded(STScene scene) {
        /* no-op */
    }

    @Override
    public void onEnginePaused(StorytellingEngine storyTellingEngine) {
        /* no-op */
    }

    @Override
    public void onEngineStopped(StorytellingEngine storyTellingEngine) {
        /* no-op */
    }

    @Override
    public void onEngineDestroyed(StorytellingEngine storyTellingEngine) {
        /* no-op */
    }

    // ActionHandler
    @Override
    public void onAction(StorytellingAction action) {
        // Only an open action with exactly this URL counts. It has the same effect as a tap on the
        // download container and is ignored when there is no presenter.
        if (action instanceof STOpenAction
                && "pkapp://action/downloadPreviewIssue".equals(((STOpenAction) action).getUrl())
                && presenter != null) {
            presenter.onIssueSelected(issue);
        }
    }

    @Override
    public void onDownloadProgress(ContentPackage contentPackage, int percentage, long totalBytesDownloaded, long totalBytesExpected) {
        /* no-op */
    }

    @Override
    public void onDownloadStateChanged(ContentPackage contentPackage, DownloadState state, DownloadState downloadState, Object o) {
        // Updates for other packages are ignored by comparing the package identifier with the
        // issue's storage key. The switch reads the third argument, and any value not listed
        // changes nothing.
        if (contentPackage.getIdentifier().equals(issue.getStorageKey())) {
            switch (downloadState) {
                case NONE:
                case CANCELED:
                    showTapToDownload();
                    break;

                case QUEUED:
                case IN_PROGRESS:
                    showDownloading();
                    break;

                case FAILED:
                    showDownloadError();
                    break;

                case POST_PROCESSING:
                    showExtracting();
                    break;
            }
        }
    }

    @Override
    public void onContentDeleted(String storageKey) {
        /* no-op */
    }

    @Override
    public void onContentVersionDeleted(String s, int version) {
        /* no-op */
    }

    /**
     * Adds the engine's view so it fills the container; each call adds another view, so call it
     * once for each holder.
     */
    public void setEngine(StorytellingEngine engine) {
        storytellingEngine = engine;
        storytellingContainer.addView(storytellingEngine.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Read only on the next onEngineStarted; changing it does not refresh what is already shown.
     */
    public void setIssueState(IssueState issueState) {
        this.issueState = issueState;
    }

    private void showTapToDownload() {
        // Tap-to-download and downloading show the same element and differ only in their text.
        showStatus("ppe_7F79AA09-6AF9-46A9-BCDD-060A6F7B9A01", PurpleResourceIds.tap_to_download);
    }

    private void showDownloading() {
        showStatus("ppe_7F79AA09-6AF9-46A9-BCDD-060A6F7B9A01", PurpleResourceIds.downloading);
    }

    private void showExtracting() {
        showStatus("ppe_DC871971-63E1-4152-912F-DCAF614EA7DC", PurpleResourceIds.extracting);
    }

    private void showDownloadError() {
        showStatus("ppe_A241B8DA-C918-479B-9114-75270E908887", PurpleResourceIds.error_tap_to_retry);
    }

    private void showStatus(String container, @StringRes int stringResource) {
        StageController stageController = storytellingEngine.getStageController();
        // With no stage controller, or a destroyed one, nothing changes, not even the text.
        if (stageController != null && stageController.getWidgetState() != AbstractWidgetController.WidgetState.DESTROYED) {
            stageController.showElement(container);
            downloadStateText.setText(context.getString(stringResource));
        }
    }

}
