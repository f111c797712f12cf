/*
 * Hosts the loading of one kiosk issue. newInstance stores the issue's storage key, display name
 * and version as arguments. onCreate reads them, resolves the version against the activity intent,
 * and sets the fields before super.onCreate runs; getInjectionModules passes the same fields to
 * KioskIssueContentLoaderModule. The injected presenter loads the bundle and calls onBundleLoaded,
 * which puts a workspace or pager child fragment in the container and tracks the opening. A load
 * failure shows an indefinite snackbar whose OK action finishes the activity, and onStop saves the
 * reading position when a non-preview issue closes.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ProgressBar;

import com.google.common.base.Preconditions;
import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderFragment;
import com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment;
import com.raltalor.purple.android.presenter.storytelling.workspace.WorkspacePresenterFragment;
import com.raltalor.purple.android.presenter.storytelling.IssuePagerView;
import com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events.IssueContentOpenedEvent;
import com.raltalor.purple.storytellingengine.android.StorytellingState;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KioskIssueContentLoaderFragment extends BaseContentLoaderFragment implements KioskIssueContentLoaderView {

    private static final Logger LOG = LoggerFactory.getLogger(KioskIssueContentLoaderFragment.class);

    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_CONTENT_ID = "ARG_CONTENT_ID";
    private static final String ARG_CONTENT_VERSION = "ARG_CONTENT_VERSION";
    private static final String ARG_CONTENT_NAME = "ARG_CONTENT_NAME";

    /**
     * Set in onViewReady; it is null before the view exists and again after onReleaseViews.
     */
    @Nullable
    protected ProgressBar progressBar;

    /**
     * Filled by the generated inject adapter; providePresenter asks it for a presenter.
     */
    @Inject
    Provider<KioskIssueContentLoaderPresenter> presenterProvider;

    @Inject
    PresenterTrackingService trackingService;

    /**
     * Storage key of the issue; it is passed on to the module, the presenter and the child
     * fragments.
     */
    private String contentId;

    private String contentName;

    /**
     * Result of resolveIndex in onCreate, computed from the argument version and the version the
     * intent requests.
     */
    private int contentVersion;

    /**
     * Creating the fragment here guarantees the three arguments that onCreate requires; a fragment
     * without the id argument fails in onCreate.
     */
    public static KioskIssueContentLoaderFragment newInstance(BaseIssue baseIssue) {
        KioskIssueContentLoaderFragment fragment = new KioskIssueContentLoaderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_ID, baseIssue.getStorageKey());
        args.putString(ARG_CONTENT_NAME, baseIssue.getDisplayName2());
        args.putInt(ARG_CONTENT_VERSION, baseIssue.getVersion());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // checkNotNull throws NullPointerException when no id argument was stored.
        contentId = Preconditions.checkNotNull(arguments.getString(ARG_CONTENT_ID));
        Integer defaultContentVersion = Preconditions.checkNotNull(arguments.getInt(ARG_CONTENT_VERSION));

        Intent intent = getActivity().getIntent();
        String requestedId = intent.getStringExtra("EXTRA_CONTENT_ID");
        // getIntExtra returns -1 when the intent carries no requested version.
        int requestedVersion = intent.getIntExtra("EXTRA_CONTENT_VERSION", -1);

        contentVersion = resolveIndex(contentId, defaultContentVersion, requestedId, requestedVersion);
        // A missing name argument falls back to an empty string.
        contentName = getArguments().getString(ARG_CONTENT_NAME, "");
        // The fields above are assigned before the base onCreate runs, and getInjectionModules
        // reads them when it builds the module.
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public KioskIssueContentLoaderPresenter providePresenter() {
        // Each call asks the Provider, and the module's provides method is unscoped, so every call
        // builds a new presenter.
        return presenterProvider.get();
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        progressBar = ViewUtils.findView(view, ViewIds.progress_loading);
        // The bar is looked up in the inflated view and then tinted with the presenter progress
        // colour.
        ViewUtils.tintProgressDrawables(progressBar, Color2.presenter_progress_color);
    }

    @Override
    public void onStop() {
        // A preview launch sets this intent extra to true, and its position is not saved.
        boolean isPreview = getActivity().getIntent().getBooleanExtra("EXTRA_PREVIEW_CONTENT", false);
        // isFinishing is false when the activity is only stopped, for example when it goes to the
        // background or is recreated, so nothing is saved then.
        boolean finishActivity = getActivity().isFinishing();
        Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.container_fragment);
        // keep the reading position when a regular (non-preview) issue is closed
        if (fragment instanceof IssuePagerView && !isPreview && finishActivity) {
            // The state comes from the pager child, and the presenter's saveState serialises it
            // into the bookmark store under the content id.
            StorytellingState engineState = ((IssuePagerView) fragment).getEngineState();
            ((KioskIssueContentLoaderPresenter) getPresenter()).saveState(engineState);
        }
        super.onStop();
    }

    @Override
    protected void onReleaseViews() {
        super.onReleaseViews();
        // Dropped with the view, so onContentReset no longer shows it.
        progressBar = null;
    }

    @Override
    protected List<Object> getInjectionModules() {
        // Adds a module that carries this issue's id, name and version, so the presenter and the
        // content provider are built for this issue.
        return AppUtils.appendAllToList(super.getInjectionModules(), new KioskIssueContentLoaderModule(this, contentId, contentName, contentVersion));
    }

    @Override
    @NonNull
    public Map<String, String> getMetadata() {
        // Only an IssuePagerFragment child supplies analytics parameters; with any other child, or
        // none, the map holds only the share name.
        Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.container_fragment);
        final Map<String, String> analyticsParams;
        if (fragment instanceof IssuePagerFragment) {
            analyticsParams = ((IssuePagerFragment) fragment).getAnalyticsParams();
        } else {
            analyticsParams = Collections.emptyMap();
        }
        // Sized for the copied parameters plus the one share-name entry.
        Map<String, String> metaData = new HashMap<>(analyticsParams.size() + 1);
        metaData.putAll(analyticsParams);
        // Put after putAll, so it replaces any SHARE_NAME value that came from the analytics
        // parameters.
        metaData.put("SHARE_NAME", "{{PUBLICATION_NAME}} - {{CONTENT_NAME}}");
        return metaData;
    }

    @Override
    public void onBundleLoaded(ContentBundle contentBundle) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment fragment = childFragmentManager.findFragmentById(ViewIds.container_fragment);
        // Only the first bundle creates a child. If the container already holds one, later bundles
        // are ignored and the opening is not tracked again.
        if (fragment == null) {
            // The workspace presenter shows the pages with the review tools of its pager.
            fragment = WorkspacePresenterFragment.PRESENTER_NAME.equals(getActivity().getIntent().getStringExtra("EXTRA_CONTENT_PRESENTER"))
                    ? WorkspacePresenterFragment.newInstance(contentId, contentVersion, contentName, contentBundle)
                    : IssuePagerFragment.newInstance(contentId, contentVersion, contentName, contentBundle);
            // replace swaps out whatever the container holds, and commit schedules the transaction
            // instead of running it at once.
            childFragmentManager.beginTransaction()
                    .replace(ViewIds.container_fragment, fragment)
                    .commit();
            // Tracked once for each child fragment created here, with the issue's id and name.
            trackingService.trackEvent(new IssueContentOpenedEvent(contentId, contentName));
        }

    }

    @Override
    public void onContentReset() {
        // Does nothing while the view is released, because progressBar is then null.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        View view = getView();
        // getView is null once the view is gone, so an error that arrives then is not shown.
        if (view != null) {
            // LENGTH_INDEFINITE keeps the snackbar up until the user taps OK, and
            // FinishOnClickListener turns that tap into onSnackbarAction.
            Snackbar snackbar = Snackbar.make(view, PurpleResourceIds.storytelling_error_message, Snackbar.LENGTH_INDEFINITE);
            final View.OnClickListener listener = FinishOnClickListener.create(this);
            snackbar.setAction(android.R.string.ok, listener);
            snackbar.show();
        }
    }

    /**
     * Ignores the clicked view; the action always finishes the hosting activity.
     */
    void onSnackbarAction(View v) {
        getActivity().finish();
    }
}
