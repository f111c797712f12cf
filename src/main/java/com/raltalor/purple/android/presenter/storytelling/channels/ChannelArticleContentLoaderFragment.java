/*
 * Loads one issue as a channel article and shows it in an issue pager once its content bundle
 * arrives. newInstance stores the issue and its publication as arguments, and onCreate rebuilds
 * the issue from them. newPresenter passes that issue and the injected managers to an
 * IssuePresenter, which drives this view through the ContentLoadingView callbacks: progress, error
 * snackbars, the update dialog, and onBundleLoaded, which swaps in the pager. Snackbar actions,
 * dismissals and dialog results go back to the presenter as download, retry or reload calls, or
 * refresh the kiosk and leave the screen.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.ArticleUpdateAvailableDialogFragment;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderFragment;
import com.raltalor.purple.android.presenter.storytelling.IssuePagerFragment;
import com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events.ChannelContentOpenedEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelArticleContentLoaderFragment extends BaseContentLoaderFragment implements OnDialogFragmentListener, ContentLoadingView {

    private static final Logger LOG = LoggerFactory.getLogger(ChannelArticleContentLoaderFragment.class);

    @Inject
    IssueContentManager issueContentManager;

    @Inject
    ContentManager contentManager;

    @Inject
    KioskPurchasesManager kioskPurchasesManager;

    @Inject
    ConnectivityService connectivityService;

    @Inject
    KioskManager kioskManager;

    @Inject
    AppMenuManager appMenuManager;

    @Inject
    PresenterTrackingService presenterTrackingService;

    private ProgressBar progressBar;

    private Snackbar snackbar;

    /**
     * The issue being shown. onCreate sets it from the arguments, and newPresenter, onBundleLoaded
     * and showUpdateAvailable read it.
     */
    private Issue issue;

    @NonNull
    @Override
    public MvpPresenter providePresenter() {
        return newPresenter();
    }

    public static ChannelArticleContentLoaderFragment newInstance(Issue issue) {
        ChannelArticleContentLoaderFragment f = new ChannelArticleContentLoaderFragment();
        Bundle argBundle = new Bundle();
        // The publication is stored as its own argument next to the issue, and onCreate sets it
        // back on the issue once both are unparcelled.
        argBundle.putParcelable("ARG_ISSUE", issue);
        argBundle.putParcelable("ARG_PUBLICATION", issue.getPublication());
        f.setArguments(argBundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Publication publication = args.getParcelable("ARG_PUBLICATION");
        Issue issue = args.getParcelable("ARG_ISSUE");
        // The publication is reattached only when both arguments are present; if the issue
        // argument is missing, this.issue becomes null.
        if (issue != null && publication != null) {
            issue.setPublication(publication);
        }
        // issue is stored before super.onCreate runs, so newPresenter already sees it if a
        // presenter is built during that call.
        this.issue = issue;
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_channel_article_content_loader, container, false);
    }

    @Override
    protected void onViewReady(View rootView, @Nullable Bundle savedState) {
        super.onViewReady(rootView, savedState);
        progressBar = ViewUtils.findView(rootView, ViewIds.progress_loading);
        // The progress bar is looked up here, after super.onViewReady. setProgress, onContentReset
        // and hideLoading dereference it, so they must not run before this point.
        ViewUtils.tintProgressDrawables(progressBar, Color2.presenter_progress_color);
    }

    @NonNull
    public IssuePresenter newPresenter() {
        return new IssuePresenter(issue, issueContentManager, contentManager, kioskManager, connectivityService, kioskPurchasesManager);
    }

    @Override
    protected List<Object> getInjectionModules() {
        // Adds ChannelArticleContentLoaderModule to the base class modules so this fragment and
        // the update dialog can be injected.
        return AppUtils.appendAllToList(super.getInjectionModules(), new ChannelArticleContentLoaderModule());
    }

    @Override
    public Map<String, String> getMetadata() {
        // Analytics parameters come from the pager in the container when one is attached; before
        // that the map starts empty.
        Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.container_fragment);
        Map<String, String> analyticsMap = fragment instanceof IssuePagerFragment ? ((IssuePagerFragment) fragment).getAnalyticsParams() : Collections.<String, String>emptyMap();
        // The capacity fits the pager's entries plus SHARE_NAME. A SHARE_NAME from the pager is
        // overwritten by the template below, whose placeholders are kept as written.
        Map<String, String> analyticsParams = new HashMap<>(analyticsMap.size() + 1);
        analyticsParams.putAll(analyticsMap);
        analyticsParams.put("SHARE_NAME", "{{PUBLICATION_NAME}} - {{CONTENT_NAME}}");
        return analyticsParams;
    }

    /**
     * Called when a content bundle is loaded. The issue pager fragment is only created if none is attached yet.
     */
    @Override
    public void onBundleLoaded(ContentBundle bundle) {
        LOG.debug("setContentBundle[contentBundle={}]", bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Because the pager is created only on the first load, the tracking event below is also
        // sent only once per attached pager.
        if (fragmentManager.findFragmentById(ViewIds.container_fragment) == null) {
            Intent intent = getActivity().getIntent();
            // The target content id and version come from the hosting activity's intent, and a
            // missing version extra yields -1. resolveIndex turns the issue key, issue version,
            // content id and page version into the page index the pager opens at.
            String contentId = intent.getStringExtra("EXTRA_CONTENT_ID");
            int pageVersion = intent.getIntExtra("EXTRA_CONTENT_VERSION", -1);
            int jumpDestinationPageIndex = resolveIndex(issue.getStorageKey(), issue.getVersion(), contentId, pageVersion);

            Fragment fragment = IssuePagerFragment.newInstance(issue.getStorageKey(), jumpDestinationPageIndex, issue.getDisplayName2(), bundle);
            fragmentManager.beginTransaction().replace(ViewIds.container_fragment, fragment).commit();
            presenterTrackingService.trackEvent(new ChannelContentOpenedEvent(issue.getIssueId(), issue.getDisplayName2()));
        }
    }

    @Override
    public void showArticleNotFound() {
        // Shown only while the fragment is visible to the user. teardownOnDismiss is true, so
        // tapping the action refreshes the kiosk and goes back, and dismissal does not restart the
        // download. Unlike the other errors, this one leaves the progress bar visible.
        if (getUserVisibleHint()) {
            showSnackbar(PurpleResourceIds.channel_article_not_found_title, PurpleResourceIds.update_kiosk, true);
        }
    }

    @Override
    public void showDownloadFailed() {
        // Each failure case hides progress and then offers a retry snackbar. Tapping Retry
        // dismisses the snackbar, and SnackbarCallback restarts the download on that dismissal.
        hideLoading();
        if (getUserVisibleHint()) {
            showRetrySnackbar(PurpleResourceIds.download_failed);
        }
    }

    @Override
    public void showNotEnoughSpace() {
        hideLoading();
        if (getUserVisibleHint()) {
            showRetrySnackbar(PurpleResourceIds.dialog_download_not_enough_space_title);
        }
    }

    @Override
    public void showOffline() {
        hideLoading();
        if (getUserVisibleHint()) {
            showRetrySnackbar(PurpleResourceIds.dialog_offline_title);
        }
    }

    @Override
    public void showUpdateAvailable() {
        hideLoading();
        if (getUserVisibleHint()) {
            // onDialogResult handles this dialog's result.
            ArticleUpdateAvailableDialogFragment dialog = ArticleUpdateAvailableDialogFragment.newInstance(issue);
            dialog.show(getChildFragmentManager(), ArticleUpdateAvailableDialogFragment.TAG);
        }
    }

    @Override
    public void dismissSnackbar() {
        if (snackbar != null) {
            // The callback is cleared before dismissing, so a dismissal requested by the presenter
            // does not trigger SnackbarCallback's download restart.
            snackbar.setCallback((Snackbar.Callback) null);
            snackbar.dismiss();
        }
    }

    @Override
    public void setProgress(boolean indeterminate, int percent) {
        progressBar.setIndeterminate(indeterminate);
        // The percent is applied only in determinate mode; in indeterminate mode the bar keeps its
        // previous progress value.
        if (!indeterminate) {
            progressBar.setProgress(percent);
        }
    }

    @Override
    public void showPaidArticleError() {
        Activity activity = getActivity();
        Toast.makeText(activity, "Cannot open paid article", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onContentReset() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onDialogResult(DialogFragment fragment, @OnDialogFragmentListener.DialogResult int result) {
        if (fragment instanceof ArticleUpdateAvailableDialogFragment) {
            // A result of -1 asks the presenter to retry and 0 asks it to reload. Any other
            // result, or a result from another dialog, is ignored.
            if (result == -1) {
                ((IssuePresenter) getPresenter()).retry();
            } else if (result == 0) {
                ((IssuePresenter) getPresenter()).reload();
            }
        }
    }

    private void showRetrySnackbar(@StringRes int text) {
        showSnackbar(text, PurpleResourceIds.retry, false);
    }

    private void showSnackbar(@StringRes int message, @StringRes int actionMessage, boolean teardownOnDismiss) {
        // A new snackbar is made only when none is visible, so an error arriving while one is
        // showing is dropped rather than replacing it. Nothing is shown when the view is gone.
        if (snackbar == null || !snackbar.isShown()) {
            View view = getView();
            if (view != null) {
                snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
                View snackbarView = snackbar.getView();
                Context context = getContext();
                snackbarView.setBackgroundColor(ContextCompat.getColor(context, Color2.kiosk_channel_article_pager_snackbar_background_color));
                ((TextView) ViewUtils.findView(snackbarView, ViewIds.snackbar_text)).setTextColor(ContextCompat.getColor(context, Color2.kiosk_channel_article_pager_snackbar_text_color));
                // The same flag goes to the action listener and the dismissal callback. true makes
                // the action refresh and leave; false makes dismissal start a new download.
                snackbar.setAction(actionMessage, RetryClickListener.newInstance(this, teardownOnDismiss));
                snackbar.setCallback(new SnackbarCallback(this, teardownOnDismiss));
                snackbar.show();
            }
        }
    }

    void onSnackbarAction(boolean refresh, View v) {
        // Only the teardown case does work here: it refreshes the kiosk and then backs out through
        // the activity's back handling. With false, the click relies on the dismissal callback.
        if (refresh) {
            kioskManager.refresh();
            getActivity().onBackPressed();
        }
    }
}
