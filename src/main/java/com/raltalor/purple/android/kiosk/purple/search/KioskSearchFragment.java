/*
 * Runs a search for the phrase it was created with and lists the matches. onFirstActivityCreated
 * either restores saved results or starts a SearchTask, which reports back through onSuccess or
 * onError. showSearchResults resolves each hit against the local kiosk on an I/O thread, drops
 * unknown issues, sorts the rest and streams them to a SearchResultSubscriber. That subscriber
 * fills resultsAdapter on the main thread. Tapping a page result either returns its page index to
 * the calling activity or decides between a not-available dialog, a paid-issue dialog and opening
 * the content. onDialogResult handles the not-available dialog's positive button.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.ResultListener;
import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.commons.TaskCallback;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.AppType;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.KioskFragmentManager;
import com.raltalor.purple.android.kiosk.purple.PaidIssueDialogFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueOpenedEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.network.IssuePageResult;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueSearchResult;
import com.raltalor.purple.android.kiosk.purple.model.network.NetworkModel;
import com.raltalor.purple.android.kiosk.purple.model.network.SearchResults;
import com.raltalor.purple.android.kiosk.purple.service.SearchAPI;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * A fragment that displays search results in a list and allows navigating to an issue page.
 */
public class KioskSearchFragment extends StabbedBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnDialogFragmentListener, TaskCallback<SearchResults> {

    /**
     * Package-private so SearchResultSubscriber can log its errors through the same logger.
     */
    static final Logger logger = LoggerFactory.getLogger(KioskSearchFragment.class);

    @Inject
    SearchAPI searchAPI;

    @Inject
    PurpleKioskManager purpleKioskManager;

    @Inject
    IssueContentManager issueContentManager;

    @Inject
    ConnectivityService connectivityService;

    /**
     * Also read by SearchResultSubscriber to check the app type.
     */
    @Inject
    KioskConfigurationManager configurationManager;

    @Inject
    PurpleManagerRequestUrlBuilder requestUrlBuilder;

    @Inject
    KioskContext kioskContext;

    @Inject
    KioskFragmentManager fragmentManager;

    @Inject
    KioskPurchasesManager purchasesManager;

    @Inject
    KioskFragmentFactory fragmentFactory;

    @Inject
    PurpleKioskManager kioskManager;

    @Inject
    AppMenuManager appMenuManager;

    @Inject
    MetadataManager metadataManager;

    private String searchPhrase;

    private SearchTask searchTask;

    private ListView resultsList;

    /**
     * Created in onFirstActivityCreated and filled by SearchResultSubscriber, which reaches this
     * field directly.
     */
    SearchResultsAdapter resultsAdapter;

    protected View emptyView;

    /**
     * Package-private because SearchResultSubscriber hides it when the result stream ends or
     * fails.
     */
    ProgressBar progressBar;

    private ViewGroup retryContainer;

    private TextView errorMessage;

    private Button retryButton;

    /**
     * Holds the last results passed to showSearchResults. While it is null nothing is written in
     * onSaveInstanceState, and the progress bar stays visible when the activity is created.
     */
    @Nullable
    private SearchResults searchResults;

    /**
     * Holds the Rx subscription of each result stream so onDestroy can cancel any that is still
     * emitting into the adapter.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Creates an instance configured with the passed parameters.
     *
     * @param searchPhrase The search phrase which is used when fetching the issue's search results.
     */
    public static KioskSearchFragment newInstance(@Nonnull final String searchPhrase) {
        KioskSearchFragment fragment = new KioskSearchFragment();
        Bundle arguments = new Bundle();
        // The phrase travels in the fragment arguments so onCreate can read it back, including
        // when the fragment is recreated.
        arguments.putString("ARG_SEARCH_PHRASE", searchPhrase);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment built without them gets null from
        // getArguments() and fails here.
        searchPhrase = getArguments().getString("ARG_SEARCH_PHRASE");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_search, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = ViewUtils.findView(view, ViewIds.progress_search);
        resultsList = ViewUtils.findView(view, ViewIds.list_search_results);
        retryContainer = ViewUtils.findView(view, ViewIds.container_retry);
        errorMessage = ViewUtils.findView(view, ViewIds.txt_error_message);
        retryButton = ViewUtils.findView(view, ViewIds.btn_retry);

        retryButton.setOnClickListener(this);
        emptyView = ViewUtils.findView(view, ViewIds.txt_empty_search_result_view);
        // The ListView shows this text on its own whenever the adapter holds no rows.
        resultsList.setEmptyView(emptyView);
        resultsList.setOnItemClickListener(this);

        final FragmentActivity activity = getActivity();
        // The activity's toolbar is hidden while search is shown and made visible again in
        // onDestroy.
        if (activity instanceof ContentNavigator) {
            ((ContentNavigator) activity).setToolbarVisible(false);
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses whatever adapter resultsAdapter holds at this point; the adapter is created in
        // onFirstActivityCreated.
        resultsList.setAdapter(resultsAdapter);
        // Starts with the empty-result text hidden so it does not flash while the search is still
        // running.
        emptyView.setVisibility(View.GONE);
        // Results are already present, so there is nothing to wait for and the spinner is hidden.
        if (searchResults != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstActivityCreated(final Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);

        resultsAdapter = new SearchResultsAdapter(getActivity(), appMenuManager, new ResultListener() {
            @Override
            public void onResult(final Object result) {
                // The adapter hands over each new issue cell, which takes its managers from this
                // fragment's graph.
                inject(result);
            }
        });
        // The key matches the one written in onSaveInstanceState. Saved results are put through
        // the same pipeline again instead of being fetched over the network; without them a fresh
        // search starts.
        if (savedInstanceState != null && savedInstanceState.containsKey("STATE_SEARCH_RESULTS")) {
            showSearchResults((SearchResults) savedInstanceState.getParcelable("STATE_SEARCH_RESULTS"));
        } else {
            startSearch();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ActionBar actionBar = ActivityUtils.getAppCompatActivity(this).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
        if (getActivity() instanceof ContentNavigator) {
            ((ContentNavigator) getActivity()).setNavigationVisible(false, false);
        }
        // Generic title; showSearchResults replaces it with one that includes the phrase.
        setActionBarTitle(getString(PurpleResourceIds.search_for));
    }

    /**
     * The results are persisted through onSaveInstanceState instead, so this hook stays empty.
     */
    @Override
    protected void saveState(@Nonnull final Bundle savedInstanceState) {
        // no state needs to be saved
    }

    /**
     * Drops every view reference and detaches the list's empty view and item listener so the
     * released views are not kept alive by this fragment.
     */
    @Override
    protected void onReleaseViews() {
        progressBar = null;
        retryContainer = null;
        errorMessage = null;
        if (retryButton != null) {
            retryButton.setOnClickListener(this);
            retryButton = null;
        }
        emptyView = null;
        if (resultsList != null) {
            resultsList.setEmptyView(null);
            resultsList.setOnItemClickListener(null);
            resultsList = null;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved while a search is still pending, so a recreated fragment searches
        // again.
        if (searchResults != null) {
            outState.putParcelable("STATE_SEARCH_RESULTS", searchResults);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the running search task, if there is one, before teardown, so its callbacks are
        // not tied to this fragment any longer.
        if (searchTask != null) {
            searchTask.detach();
        }
        final FragmentActivity activity = getActivity();
        if (activity instanceof ContentNavigator) {
            ((ContentNavigator) activity).setToolbarVisible(true);
        }
        // Cancels any result stream still in flight so SearchResultSubscriber does not touch the
        // adapter or the progress bar after destruction.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onSuccess(final SearchResults searchResults) {
        // Called through TaskCallback by the SearchTask started in startSearch.
        showSearchResults(searchResults);
    }

    @Override
    public void onError(final Exception exception) {
        logger.error(exception.getMessage(), exception);
        // The error is always logged, but the retry UI is only shown while the fragment is
        // resumed; otherwise it is left untouched.
        if (isResumed()) {
            showError(false);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        NetworkModel searchResult = resultsAdapter.getItem(position);
        // Only page rows react to a tap; issue rows and the channel header do nothing.
        if (searchResult instanceof IssuePageResult) {
            final IssuePageResult pageResult = (IssuePageResult) searchResult;
            // A single-issue app hands the tapped page index back to the calling activity under
            // "index" with RESULT_OK and closes it.
            if (configurationManager.getAppType() == AppType.SINGLE_ISSUE) {
                final FragmentActivity activity = getActivity();
                final Intent intent = new Intent();
                intent.putExtra("index", pageResult.getPageIndex());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // The parent result was attached to the page by SearchResultSubscriber, and its
                // issue was set in resolveIssue.
                Issue resolvedIssue = pageResult.getSearchResult().getIssue();
                boolean paidIssue = resolvedIssue.isPaid();
                boolean purchasedIssue = purchasesManager.isIssuePurchased(resolvedIssue);
                IssueState issueContentState = issueContentManager.getIssueState(resolvedIssue);
                // An issue counts as downloaded only when its content state is CURRENT.
                boolean downloadedIssue = issueContentState == IssueState.CURRENT;
                boolean channelIssue = IssueUtils.isChannelIssue(resolvedIssue);

                // Decision order: a non-channel issue that is not downloaded gets the
                // not-available dialog; otherwise a paid, unpurchased issue gets the paid dialog;
                // otherwise it opens. Example: a channel issue that is paid and not purchased
                // skips the first branch and shows the paid dialog.
                if (!downloadedIssue && !channelIssue) {
                    KioskIssueNotAvailableDialog.newInstance(resolvedIssue, purchasedIssue)
                                                .show(getChildFragmentManager(), KioskIssueNotAvailableDialog.TAG);
                } else if (paidIssue && !purchasedIssue) {
                    PaidIssueDialogFragment paidIssueDialog = PaidIssueDialogFragment.newInstance(resolvedIssue, false);
                    fragmentManager.showDialog(paidIssueDialog);
                } else {
                    int pageIndex = pageResult.getPageIndex();
                    Bundle extraArguments;
                    // Channel issues are opened with channel arguments, which take null in the
                    // slot where issues get a page index. Other issues open at the tapped page: a
                    // hit on page 7 passes 7.
                    if (channelIssue) {
                        extraArguments = IssueUtils.createChannelArguments(resolvedIssue, null, purchasedIssue);
                    } else {
                        extraArguments = IssueUtils.createIssueArguments(resolvedIssue, pageIndex, purchasedIssue);
                    }
                    Bundle extrasBundle = IssueUtils.createExtrasBundle(metadataManager.getAllMetadata(), resolvedIssue);
                    // Attaches all app metadata, combined with the issue, to the open request
                    // under EXTRA_CONTENT_METADATA.
                    extraArguments.putBundle("EXTRA_CONTENT_METADATA", extrasBundle);
                    kioskContext.openContent(resolvedIssue.getStorageKey(), resolvedIssue.getVersion(), resolvedIssue.getDisplayName2(), extraArguments);
                    KioskTrackingService trackingService = kioskContext.getTrackingService();
                    // Tracking is skipped when the kiosk context has no tracking service.
                    if (trackingService != null) {
                        trackingService.trackIssueView(new IssueOpenedEvent(resolvedIssue));
                    }
                }
            }
        }
    }

    @Override
    public void onDialogResult(final DialogFragment fragment, final int result) {
        // Only the not-available dialog's positive button is handled; the negative button and
        // results from other dialogs are ignored.
        if (fragment instanceof KioskIssueNotAvailableDialog) {
            switch (result) {
                case DialogInterface.BUTTON_POSITIVE:
                    KioskIssueNotAvailableDialog dialog = (KioskIssueNotAvailableDialog) fragment;
                    Issue issue = dialog.getIssue();
                    // Purchase status is checked again here instead of relying on the flag the
                    // dialog was built with. A purchased issue is downloaded and the user is sent
                    // back; otherwise the factory's fragment for the issue's storage key is shown.
                    if (purchasesManager.isIssuePurchased(issue)) {
                        issueContentManager.downloadIssue(issue);
                        navigateUp();
                    } else {
                        Fragment newFragment = fragmentFactory.createFragment(issue.getStorageKey(), false);
                        fragmentManager.showFragment(newFragment, true);
                    }
                    break;
                default:
                    // Do nothing.
                    break;
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == ViewIds.btn_retry) {
            startSearch();
        }
    }

    private void startSearch() {
        // Hides any earlier error before retrying. Offline, no task is started and the offline
        // message is shown instead.
        retryContainer.setVisibility(View.GONE);

        if (connectivityService.isConnected()) {
            progressBar.setVisibility(View.VISIBLE);
            // Each call creates a new task with this fragment as its callback and stores it so
            // onDestroy can detach it.
            searchTask = new SearchTask(searchAPI, searchPhrase, this);
            searchTask.execute2();
        } else {
            showError(true);
        }
    }

    private void showSearchResults(final SearchResults searchResults) {
        logger.debug("showSearchResults");
        // Replaces the generic title with one that includes the search phrase.
        setActionBarTitle(getString(PurpleResourceIds.search_results_for_android, searchPhrase));
        // Stored so onSaveInstanceState can persist it.
        this.searchResults = searchResults;

        // Read once per call; the subscriber keeps it for the whole stream.
        final boolean includePages = configurationManager.isSearchPageResultsEnabled();
        // resolve each result's issue in the background, drop unknown issues and sort channel issues first
        Observable resultListObservable = Observable.from(searchResults.getIssues())
                                                    .subscribeOn(rx.schedulers.Schedulers.io())
                                                    .filter(new Func1<IssueSearchResult, Boolean>() {
                                                        @Override
                                                        public Boolean call(final IssueSearchResult searchResult) {
                                                            return resolveIssue(searchResult);
                                                        }
                                                    })
                                                    .toSortedList(SearchResultComparator.getInstance())
                                                    .flatMap(ResultListToObservable.getInstance());

        // Turns off per-add refreshes while rows arrive. SearchResultSubscriber.onCompleted
        // refreshes once and turns them back on.
        resultsAdapter.setNotifyOnChange(false);

        // A new subscriber per call, so the channel-header flag starts fresh. toSortedList waits
        // for every item, so no row arrives before all issues are resolved and sorted.
        final SearchResultSubscriber subscriber = new SearchResultSubscriber(this, includePages);
        subscriptions.add(resultListObservable.observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(subscriber));
    }

    /**
     * Runs on the I/O thread as the stream's filter. It looks up the id among all kiosk issues and
     * attaches the match only when it is an Issue, but keeps any result whose lookup returned
     * non-null.
     */
    Boolean resolveIssue(final IssueSearchResult searchResult) {
        BaseIssue resolvedModel = IssueUtils.findAnyIssue(kioskManager.getKiosk(), searchResult.getIssueId());
        if (resolvedModel instanceof Issue) {
            searchResult.setIssue((Issue) resolvedModel);
        }
        return resolvedModel != null;
    }

    /**
     * true selects the offline message and false the generic error. Either way the spinner is
     * hidden and the retry button shown.
     */
    private void showError(final boolean noNetwork) {
        if (noNetwork) {
            errorMessage.setText(PurpleResourceIds.kiosk_search_error_offline);
        } else {
            errorMessage.setText(PurpleResourceIds.search_error_unknown);
        }
        progressBar.setVisibility(View.GONE);
        retryContainer.setVisibility(View.VISIBLE);
    }
}
