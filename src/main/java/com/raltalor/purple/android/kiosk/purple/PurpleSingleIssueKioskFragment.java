/*
 * Shows a kiosk reduced to one issue. It loads the kiosk's first issue and decides whether that
 * issue is current, outdated, downloading or missing. It then either opens the issue and finishes
 * the activity, or shows a popup driven by SingleIssueState. Kiosk listener callbacks,
 * content-manager download callbacks and network changes all update the shared state object and
 * call refreshUi, and the popup buttons change it on click. When the intent asks for search mode
 * with a query and search is enabled, the fragment hosts a search fragment instead and skips the
 * views, listeners and popups.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskMode;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.search.KioskSearchFragment;

import java.util.EnumSet;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * As a ThreadPoster, the fragment is handed to the issue info view as its download confirmation
 * callback; isMainThread and post below keep a download waiting until the no-wifi popup is
 * confirmed.
 */
public class PurpleSingleIssueKioskFragment extends PurpleBaseKioskFragment implements View.OnClickListener, ContentManagerListener, KioskListener, ThreadPoster {
    private static final Logger LOG = LoggerFactory.getLogger(PurpleSingleIssueKioskFragment.class);

    private static final String STATE_PUBLICATION = "STATE_PUBLICATION";

    private static final String STATE_ISSUE = "STATE_ISSUE";

    /**
     * Built with this fragment, so refreshUi calls back into the view helpers below, and those
     * need the views found in onViewCreated.
     */
    private final SingleIssueState state = new SingleIssueState(this);

    protected ViewGroup progressContainer;

    /**
     * The container for displaying different popups and states for the kiosk.
     */
    protected ViewGroup popupContainer;

    /**
     * The title/headline of the displayed popup.
     */
    protected TextView popupTitle;

    /**
     * The content of the displayed popup.
     */
    protected TextView popupContent;

    /**
     * Text view for displaying pages and size of the current issue.
     */
    protected TextView pagesAndSizeText;

    /**
     * Button to skip the update and open the current issue.
     */
    protected Button skipUpdateButton;

    protected Button issueControlButton;

    /**
     * The button which cancels a download that waits for confirmation because no wifi is available.
     */
    protected Button cancelDownloadButton;

    protected Button confirmDownloadButton;

    protected Button retryButton;

    protected KioskIssueInfoView issueInfoView;

    /**
     * Progress bar shown while the issue is downloading.
     */
    protected ProgressBar progressBar;

    /**
     * Icon shown in the popup on the single issue screen.
     */
    protected ImageView iconView;

    /**
     * The issue that is currently displayed in this fragment (if any).
     */
    @Nullable
    private Issue currentIssue;

    /**
     * Set by the generated injection adapter's injectMembers.
     */
    @Inject
    KioskRepository kioskRepository;

    private boolean isSearchMode;

    private boolean hasSearchQuery;

    private boolean searchEnabled;

    /**
     * True only when search is enabled, the intent mode is SEARCH and the query is non-empty; most
     * lifecycle methods below branch on it.
     */
    private boolean showSearchLayout;

    private KioskMode kioskMode;

    private String searchQuery;

    /**
     * Download action stored by post while the user decides on downloading without wifi; the
     * confirm button runs it once and the cancel button drops it.
     */
    @Nullable
    private Runnable pendingDownload;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        final Intent intent = getActivity().getIntent();
        // Mode and search settings are read only for a PurpleKioskContext; any other context gets
        // the plain single-issue layout.
        if (getKioskContext() instanceof PurpleKioskContext) {
            // A missing EXTRA_MODE extra falls back to NORMAL, which makes isSearchMode false.
            final String kioskModeString = intent.getExtras().getString("EXTRA_MODE", KioskMode.NORMAL.name());
            kioskMode = KioskMode.valueOf(kioskModeString);
            searchQuery = intent.getStringExtra("EXTRA_SEARCH_QUERY");
            searchEnabled = ((PurpleKioskContext) getKioskContext()).getKioskConfigurationManager().isSearchEnabled();
            isSearchMode = kioskMode == KioskMode.SEARCH;
            hasSearchQuery = !TextUtils.isEmpty(searchQuery);
            showSearchLayout = searchEnabled && isSearchMode && hasSearchQuery;
        } else {
            showSearchLayout = false;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search fragment is added only on first creation; after recreation the child fragment
        // manager brings it back by itself, so adding it again would put a second copy in the
        // container.
        if (showSearchLayout && savedInstanceState == null) {
            final FragmentTransaction tx = getChildFragmentManager().beginTransaction();
            tx.add(ViewIds.container_fragment, KioskSearchFragment.newInstance(searchQuery)).commit();
        }
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (showSearchLayout) {
            return inflater.inflate(LayoutIds.fragment_single_issue_search, container, false);
        }
        return inflater.inflate(LayoutIds.fragment_single_issue, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In search mode none of these views are looked up, so every view field stays null.
        if (!showSearchLayout) {
            progressContainer = ViewUtils.findView(view, ViewIds.container_progress);
            popupContainer = ViewUtils.findView(view, ViewIds.container_popup);
            popupTitle = ViewUtils.findView(view, ViewIds.txt_popup_title);
            popupContent = ViewUtils.findView(view, ViewIds.txt_popup_content);
            pagesAndSizeText = ViewUtils.findView(view, ViewIds.txt_issue_pages_and_size);
            issueInfoView = ViewUtils.findView(view, ViewIds.view_issue_info);
            initIssueInfoView(this.issueInfoView);
            // Hands this fragment to the issue info view as its download confirmation callback;
            // see isMainThread and post.
            issueInfoView.setDownloadConfirmationCallback(this);
            iconView = ViewUtils.findView(view, ViewIds.img_icon);
            progressBar = ViewUtils.findView(view, ViewIds.progress_downloading);
            IssueUtils.applyKioskProgressColor(progressBar);
            skipUpdateButton = ViewUtils.findView(view, ViewIds.btn_skip_update);
            skipUpdateButton.setOnClickListener(this);
            issueControlButton = ViewUtils.findView(view, ViewIds.btn_issue_control);
            cancelDownloadButton = ViewUtils.findView(view, ViewIds.btn_cancel_download);
            cancelDownloadButton.setOnClickListener(this);
            confirmDownloadButton = ViewUtils.findView(view, ViewIds.btn_confirm_download);
            confirmDownloadButton.setOnClickListener(this);
            retryButton = ViewUtils.findView(view, ViewIds.btn_retry);
            retryButton.setOnClickListener(this);
        }
    }

    @Override
    protected void saveState(final Bundle outState) {
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Flags and issue state are restored before updateNetworkState calls refreshUi, so the
        // restored popup is redrawn with the current offline bit.
        state.restoreState(savedInstanceState);
        if (!showSearchLayout) {
            // initialize network information on device
            updateNetworkState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!showSearchLayout) {
            // These registrations are undone in onStop, so kiosk and download callbacks arrive
            // only while the fragment is started.
            issueContentManager.addListener(this);
            purpleKioskManager.addKioskListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An activity that is a LoadListener is told that loading has finished each time the
        // fragment resumes.
        if (getActivity() instanceof LoadListener) {
            ((LoadListener) getActivity()).onLoadFinished();
        }
        AppCompatActivity activity = ActivityUtils.getAppCompatActivity(this);
        ActionBar actionBar = activity.getSupportActionBar();
        // Only the single-issue layout hides the action bar; the search layout keeps it and shows
        // the up arrow.
        if (!showSearchLayout) {
            applyStatusBarColor(activity);
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // An issue kept across a stop is checked again on return, so a download that finished
        // meanwhile opens the issue.
        if (currentIssue != null) {
            handleIssue(currentIssue);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!showSearchLayout) {
            state.saveState(outState);
            // The publication is saved as a separate entry, and restoreIssue sets it back onto the
            // restored issue.
            if (currentIssue != null) {
                outState.putParcelable(STATE_PUBLICATION, currentIssue.getPublication());
                outState.putParcelable(STATE_ISSUE, currentIssue);
            }
        }
    }

    @Override
    public void onStop() {
        if (!showSearchLayout) {
            purpleKioskManager.removeKioskListener(this);
            issueContentManager.removeListener(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (!showSearchLayout) {
            // The info view exists only outside search mode, because it is looked up only there.
            issueInfoView.release();
        }
        super.onDestroyView();
    }

    @Override
    protected void releaseResources() {
        progressContainer = null;
        popupContainer = null;
        popupTitle = null;
        popupContent = null;
        pagesAndSizeText = null;
        if (issueInfoView != null) {
            issueInfoView.setDownloadConfirmationCallback(this);
            issueInfoView = null;
        }
        iconView = null;
        progressBar = null;
        if (skipUpdateButton != null) {
            skipUpdateButton.setOnClickListener(this);
            skipUpdateButton = null;
        }
        issueControlButton = null;
        if (cancelDownloadButton != null) {
            cancelDownloadButton.setOnClickListener(this);
            cancelDownloadButton = null;
        }
        if (confirmDownloadButton != null) {
            confirmDownloadButton.setOnClickListener(this);
            confirmDownloadButton = null;
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(this);
            retryButton = null;
        }
    }

    @Override
    public void onDestroy() {
        if (!showSearchLayout) {
            purpleKioskManager.removeKioskListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void openFragment(final Fragment fragment) {
    }

    /*
     * Kiosk delegate methods
     */

    @Override
    public void onStarted() {
        // A kiosk load is starting, so earlier blocked and no-content results are cleared before
        // redrawing.
        state.clearBlockedAndNoContent();
        state.refreshUi();
    }

    /**
     * Ignore
     */
    @Override
    public void onFinished() {

    }

    /**
     * Ignore
     */
    @Override
    public void onFailed(final KioskManager.ErrorType errorType, final Exception exception) {

    }

    /**
     * Ignore
     */
    @Override
    public void onCancelled() {

    }

    @Override
    public void onProgress() {
        // Each progress callback runs loadSingleIssue again against the kiosk manager's current
        // kiosk.
        loadSingleIssue();
    }

    /**
     * Ignore
     */
    @Override
    public void onRetry() {

    }

    /**
     * Click listener for the popup buttons on this screen
     */
    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == ViewIds.btn_skip_update) {
            // Stores the current time under the last-check preference before opening the existing
            // issue.
            persistentDataService.putLong(PurpleResourceIds.pref_last_single_issue_kiosk_check, System.currentTimeMillis());
            openIssue();
        } else if (viewId == ViewIds.btn_confirm_download) {
            state.clearNoWifi();
            state.refreshUi();
            if (pendingDownload != null) {
                // Posting to the clicked view runs the download after this click handling and
                // redraw; clearing the field makes a second tap do nothing.
                view.post(pendingDownload);
                pendingDownload = null;
            }
        } else if (viewId == ViewIds.btn_cancel_download) {
            state.clearNoWifi();
            // Cancelling also clears the downloading and failed bits, so the screen falls back to
            // the popup chosen by issueState.
            state.setCanceled();
            state.refreshUi();
            pendingDownload = null;
        } else if (viewId == ViewIds.btn_retry) {
            // A null bundle always takes the loadKiosk branch of restoreIssue, so retry reloads
            // the whole kiosk.
            restoreIssue(null);
        }
    }

    @Override
    public void onDownloadProgress(final ContentPackage contentPackage, final int progressPercent, final long totalBytesReceived, final long contentLength) {
        // Example: 42 percent shows as "... 42%"; the byte counts are not displayed.
        pagesAndSizeText.setText(String.format("... %d%%", progressPercent));
    }

    @Override
    public void onDownloadStateChanged(final ContentPackage contentPackage, final DownloadState fromState, final DownloadState toState, final Object extra) {
        // Events for other content packages are ignored; the package identifier is matched against
        // the issue's storage key.
        if (currentIssue != null && contentPackage.getIdentifier().equals(currentIssue.getStorageKey())) {
            switch (toState) {
            case QUEUED:
                // QUEUED only blanks the size text and then shares the downloading handling.
                pagesAndSizeText.setText("");
                //$FALL-THROUGH$
            case IN_PROGRESS:
            case POST_PROCESSING:
                state.setDownloading();
                state.refreshUi();
                break;
            case FINISHED:
                state.setDownloadComplete();
                state.markAvailable();
                state.refreshUi();
                // A finished download opens the issue at once, and openIssue finishes the
                // activity.
                openIssue();
                break;
            case FAILED:
                state.setDownloadFailed();
                state.refreshUi();
                break;
            case CANCELED:
                state.setCanceled();
                state.refreshUi();
                break;
            default:
            }
        }
    }

    @Override
    public void onContentDeleted(final String contentIdentifier) {
    }

    @Override
    public void onContentVersionDeleted(final String contentIdentifier, final int versionIdentifier) {
    }

    @Override
    public void onNetworkChanged(final NetworkType networkType) {
        super.onNetworkChanged(networkType);
        updateNetworkState();
    }

    @Override
    public void onNetworkLost() {
        super.onNetworkLost();
        updateNetworkState();
    }

    /**
     * The publication of a single-issue app is the kiosk's first one.
     */
    static Observable<Publication> single(Kiosk kiosk) {
        // take(1) emits at most one publication and completes empty when there are none, unlike
        // first() in loadSingleIssue, which signals an error.
        return Observable.from(kiosk.getPublications()).take(1);
    }

    /**
     * The single issue is the publication's first one.
     */
    static Observable<Issue> issue(Publication publication) {
        return Observable.from(publication.getIssues()).take(1);
    }

    @Override
    public boolean isMainThread() {
        // True when a connection exists but is not wifi; with no connection at all it returns
        // false.
        return connectivityService.isConnected() && !connectivityService.isConnectedToWifi();
    }

    @Override
    public void post(final Runnable runnable) {
        // Shows the no-wifi popup with confirm and cancel buttons; the failed bit is cleared
        // because the failed popup outranks the no-wifi one.
        state.setNoWifi();
        state.clearDownloadFailed();
        // A later post replaces an earlier pending runnable, so only the last one can run.
        pendingDownload = runnable;
        state.refreshUi();
    }

    // region UI Helper methods

    /**
     * Sets the message shown on the popup for single issue screen to the specified resource string.
     *
     * @param messageTextId The resource id of the message to be shown.
     */
    protected void setPopupContent(final int messageTextId) {
        popupContent.setText(messageTextId);
    }

    /**
     * Sets the title shown on the popup for single issue screen to the specified resource string.
     *
     * @param titleTextId The resource id of the title to be shown.
     */
    protected void setPopupTitle(final int titleTextId) {
        popupTitle.setText(titleTextId);
    }

    /**
     * Shows {@link #progressContainer} and hides {@link #popupContainer}.
     */
    protected void showProgressView() {
        progressContainer.setVisibility(View.VISIBLE);
        popupContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the popup with ViewGroup{@link #popupContainer}
     */
    protected void showPopupView() {
        progressContainer.setVisibility(View.GONE);
        popupContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all buttons which can be shown during single issue display<br/>
     * Use this to hide all buttons and afterwards only show the ones, for which {@link #state} requires it.
     */
    protected void hideAllButtons() {
        issueControlButton.setVisibility(View.GONE);
        skipUpdateButton.setVisibility(View.GONE);
        cancelDownloadButton.setVisibility(View.GONE);
        confirmDownloadButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Makes {@link #issueControlButton} visible.
     */
    protected void showIssueControlButton() {
        issueControlButton.setVisibility(View.VISIBLE);
    }

    /**
     * Makes {@link #skipUpdateButton} visible.
     */
    protected void showSkipUpdateButton() {
        skipUpdateButton.setVisibility(View.VISIBLE);
    }

    /**
     * Makes {@link #cancelDownloadButton} and {@link #confirmDownloadButton} visible.
     */
    protected void showDownloadButtons() {
        cancelDownloadButton.setVisibility(View.VISIBLE);
        confirmDownloadButton.setVisibility(View.VISIBLE);
    }

    /**
     * Make {@link #retryButton} visible.
     */
    protected void showRetryButton() {
        retryButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hides {@link #progressBar} and displays an icon in its place.
     *
     * @param resourceId Resource id of icon to show
     */
    protected void showIcon(final int resourceId) {
        progressBar.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resourceId);
    }

    /**
     * Makes {@link #progressBar} visible.
     */
    protected void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Makes {@link #pagesAndSizeText} visible.
     */
    protected void showPagesAndSize() {
        pagesAndSizeText.setVisibility(View.VISIBLE);
    }

    /**
     * Makes {@link #pagesAndSizeText} not visible.
     */
    protected void hidePagesAndSize() {
        pagesAndSizeText.setVisibility(View.GONE);
    }

    // endregion

    /**
     * Restores the {@link #currentIssue} instance from the given bundle, or starts loading the kiosk if the bundle holds none.
     *
     * @param savedInstanceState Bundle that may hold the saved publication and issue
     */
    protected void restoreIssue(final Bundle savedInstanceState) {
        // All three conditions are needed; a bundle holding only one of the keys also falls
        // through to loadKiosk.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PUBLICATION) && savedInstanceState.containsKey(STATE_ISSUE)) {
            final Parcelable publicationParcelable = savedInstanceState.getParcelable(STATE_PUBLICATION);
            final Parcelable issueParcelable = savedInstanceState.getParcelable(STATE_ISSUE);
            final Issue issue = (Issue) issueParcelable;
            issue.setPublication((Publication) publicationParcelable);
            handleIssue(issue);
        } else {
            purpleKioskManager.loadKiosk();
        }
    }

    // publication / issue loading

    private void loadSingleIssue() {
        // The chain takes the kiosk's first publication and that publication's first issue. If
        // either list is empty, first() signals NoSuchElementException, which onIssueLoadFailed
        // shows as blocked; any other error shows as no content.
        Observable.just(purpleKioskManager.getKiosk()). //
                flatMap(kiosk -> Observable.from(kiosk.getPublications())). //
                first(). //
                flatMap(publication -> Observable.from(publication.getIssues()).first()). //
                subscribe(this::onIssueLoaded, // onNext
                        this::onIssueLoadFailed // onError
                );
    }

    void onIssueLoaded(final Issue issue) {
        // Only the no-content bit is cleared; a blocked bit from an earlier failure stays set
        // until onStarted clears both.
        state.clearNoContent();
        state.refreshUi();
        handleIssue(issue);
    }

    void onIssueLoadFailed(final Throwable throwable) {
        LOG.error("Error loading single issue kiosk", throwable);
        if (throwable instanceof NoSuchElementException) {
            state.setBlocked();
        } else {
            state.setNoContent();
        }
        state.refreshUi();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyStatusBarColor(final AppCompatActivity appCompatActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting the status bar color exists only from Lollipop on, hence the runtime check
            // next to the annotation.
            appCompatActivity.getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), Color2.splash_background_color));
        }
    }

    private void handleIssue(final Issue issue) {
        LOG.debug("handleIssue[issue={}]", issue);
        currentIssue = issue;
        // A CURRENT issue needs no popup: it is marked available and opened, and the method
        // returns without redrawing.
        if (issueContentManager.getIssueState(issue) == IssueState.CURRENT) {
            state.markAvailable();
            openIssue();
        } else {
            // IssueState here is the imported kiosk type, which shadows this package's enum of the
            // same name.
            final EnumSet<IssueState> downloadingStates = EnumSet.of(IssueState.DOWNLOADING, IssueState.DOWNLOAD_QUEUED, IssueState.POST_PROCESSING);
            // The size text starts as the formatted content length and is replaced by percentages
            // once download progress arrives.
            pagesAndSizeText.setText(AppUtils.formatFileSize(issue.getContentLength()));
            final IssueState state = issueContentManager.getIssueState(issue);
            if (state == IssueState.OUTDATED) {
                // update available
                this.state.markNeedsUpdate();
            } else if (downloadingStates.contains(state)) {
                // A download already under way shows the downloading popup; UNAVAILABLE decides
                // the popup once that bit is cleared by a cancel.
                this.state.setDownloading();
                this.state.markUnavailable();
            } else {
                this.state.markUnavailable();
            }
            issueInfoView.displayIssue(issue, KioskIssueInfoView.DisplayMode.SINGLE_ISSUE);
            this.state.refreshUi();
        }
    }

    private void openIssue() {
        // Without a handled issue, for example on a skip click before loading has finished,
        // nothing is opened.
        if (currentIssue != null) {
            // stop listening for kiosk updates, because the issue is opened now
            purpleKioskManager.removeKioskListener(this);

            // open the issue with its arguments and metadata
            final Bundle arguments = IssueUtils.createIssueArguments(currentIssue, null, true);
            final Bundle extras = IssueUtils.createExtrasBundle(metadataManager.getAllMetadata(), currentIssue);
            arguments.putBundle("EXTRA_CONTENT_METADATA", extras);

            // The issue is opened by the same storage key that download events are matched
            // against, together with its version.
            getKioskContext().openContent(currentIssue.getStorageKey(), currentIssue.getVersion(), currentIssue.getDisplayName(), arguments);

            getActivity().finish();
        }
    }

    private void updateNetworkState() {
        // Sets or clears bit 0 and redraws; with no connection the offline popup wins over every
        // other popup unless a download has failed.
        if (!connectivityService.isConnected()) {
            state.setOffline();
        } else {
            state.clearOffline();
        }
        state.refreshUi();
    }
}
