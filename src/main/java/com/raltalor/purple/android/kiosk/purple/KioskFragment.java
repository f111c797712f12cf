package com.raltalor.purple.android.kiosk.purple;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.IntentHandler;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.MenuIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.purple.billing.PurchaseSuccessEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.navigation.NavigateAction;
import com.raltalor.purple.android.kiosk.purple.navigation.NavigationHost;
import com.raltalor.purple.android.kiosk.purple.navigation.NavigationToIssuePreviewAction;

import de.psdev.asyncotto.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The issue grid of the kiosk: the issues of the selected publication (or all issues, or the
 * issues on the device), a promo on top, pull to refresh, and a publication chooser in the action
 * bar. A tap on an issue opens its preview.
 */
public class KioskFragment extends PurpleBaseKioskFragment implements KioskListener,
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemSelectedListener, NavigationHost {

    static final Logger logger = LoggerFactory.getLogger(KioskFragment.class);

    private static final String ARG_ACTION = "ARG_ACTION";

    private static final String STATE_SELECTED_POSITION = "STATE_SELECTED_POSITION";

    private static final String TAG_PROMO = "kioskPromo";

    /**
     * The request code of the issue preview; onActivityResult hands only its results to the
     * parent.
     */
    private static final int REQUEST_PREVIEW = 1;

    /**
     * The width a grid column needs at least, in dp.
     */
    private static final int MIN_COLUMN_WIDTH_DP = 300;

    @Inject
    EventBus eventBus;

    /**
     * The kiosk the shown publications come from.
     */
    Kiosk kiosk;

    /**
     * The kiosk manager's refresh time when the shown publications were loaded.
     */
    long lastKioskChanged;

    /**
     * The publications offered in the chooser, in kiosk order.
     */
    private final List<Publication> publications = new ArrayList<>();

    /**
     * Keeping one instance lets onStop unregister exactly what onStart registered.
     */
    private final KioskBusSubscriber busSubscriber = new KioskBusSubscriber(this);

    private final KioskBillingListener billingListener = new KioskBillingListener(this);

    /**
     * Cleared in onStop, so loads that finish after stop never reach the grid.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private SwipeRefreshLayout swipeRefreshLayout;

    private KioskIssuesRecyclerView recyclerView;

    private GridLayoutManager layoutManager;

    private KioskIssueAdapter adapter;

    @Nullable
    private View promoContainer;

    @Nullable
    private Spinner spinner;

    private PublicationSpinnerAdapter spinnerAdapter;

    private boolean showMyIssues;

    private boolean showAllIssues;

    private boolean showPublications;

    /**
     * Position in the chooser; the first entry is selected at start.
     */
    private int selectedPosition;

    public static KioskFragment newInstance() {
        final KioskFragment fragment = new KioskFragment();
        // The bundle is empty so that newInstanceWithAction can put its action into it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * The grid runs the given navigation once it is shown, for example to open an issue preview
     * on top of it.
     */
    public static KioskFragment newInstanceWithAction(NavigationToIssuePreviewAction action) {
        final KioskFragment fragment = newInstance();
        fragment.getArguments().putParcelable(ARG_ACTION, action);
        return fragment;
    }

    public static void startSwipeRefreshLayout(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
    }

    public static void stopSwipeRefreshLayout(SwipeRefreshLayout layout) {
        layout.setRefreshing(false);
    }

    /**
     * The issues of a publication, one by one.
     */
    static Observable<Issue> flattenGroupedIssues(Publication publication) {
        return Observable.from(publication.getIssues());
    }

    static Boolean containsIssues(Publication publication) {
        return !publication.getIssues().isEmpty();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        showMyIssues = kioskConfigurationManager.isMyIssuesTabEnabled();
        showAllIssues = kioskConfigurationManager.isAllIssuesTabEnabled();
        showPublications = kioskConfigurationManager.isPublicationTabsEnabled();
        // Without any chooser entry the grid shows all issues.
        if (!showMyIssues && !showAllIssues && !showPublications) {
            showAllIssues = true;
        }
        // Otherwise the position stays 0. For example, my issues alone is entry 0, and so is all
        // issues without my issues.
        if (savedInstanceState != null) {
            // A restored position may lie past the chooser's end; updateSpinner clamps it.
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION, 0);
        } else if (showMyIssues && showAllIssues) {
            // All issues first, my issues are one tap away.
            selectedPosition = getFirstItemIndex();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_publication_issues, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = ViewUtils.findView(view, ViewIds.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = ViewUtils.findView(view, ViewIds.grid_issues);
        promoContainer = view.findViewById(ViewIds.container_promo);

        // The grid starts empty; the publications arrive through loadKiosk.
        adapter = new KioskIssueAdapter(this, KioskFragmentConsumer.create(this), Collections.<Publication>emptyList());
        final int columnCount = getColumnCount();
        adapter.setColumnCount(columnCount);
        layoutManager = new GridLayoutManager(getContext(), columnCount);
        // The adapter and the grid share the column count, and the adapter's span lookup decides
        // how many columns each row spans.
        layoutManager.setSpanSizeLookup(adapter.getContentHelper());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new KioskScrollListener(this));
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // The navigation given at creation runs once per fragment.
        final NavigateAction action = getArguments() != null ? (NavigateAction) getArguments().getParcelable(ARG_ACTION) : null;
        if (action != null && savedInstanceState == null) {
            action.navigate(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(busSubscriber);
        kioskPurchasesManager.addStateListener(billingListener);
        // Adding the listener reports the manager's state at once, which loads the kiosk.
        purpleKioskManager.addKioskListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screens opened over the grid hide its navigation and set their title; it shows again.
        if (getActivity() instanceof ContentNavigator) {
            ((ContentNavigator) getActivity()).setNavigationVisible(true, false);
        }
        // A kiosk refreshed while this screen was hidden is shown again.
        if (kiosk != null && lastKioskChanged != purpleKioskManager.getLastRefreshTime()) {
            loadKiosk(true, false);
        }
    }

    @Override
    public void onStop() {
        purpleKioskManager.removeKioskListener(this);
        kioskPurchasesManager.removeStateListener(billingListener);
        eventBus.unregister(busSubscriber);
        // Unsubscribes loads still in flight.
        subscriptions.clear();
        if (swipeRefreshLayout != null) {
            // The kiosk listener is already removed, so no onFinished will stop the indicator.
            stopSwipeRefreshLayout(swipeRefreshLayout);
        }
        super.onStop();
    }

    @Override
    protected void saveState(Bundle outState) {
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    @Override
    protected void releaseResources() {
        // Every other method null-checks these views, so they stay usable after the release.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        recyclerView = null;
        swipeRefreshLayout = null;
        promoContainer = null;
        adapter = null;
        layoutManager = null;
    }

    @Override
    public void openFragment(Fragment fragment) {
        getKioskContext().openFragment(fragment);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.kiosk_publicaitons_menu, menu);
        final MenuItem item = menu.findItem(ViewIds.action_spinner_publications);
        // Without a Spinner action view the chooser stays null, and every method that uses it
        // skips it.
        if (item != null && MenuItemCompat.getActionView(item) instanceof Spinner) {
            spinner = (Spinner) MenuItemCompat.getActionView(item);
            spinnerAdapter = new PublicationSpinnerAdapter(this, showMyIssues, showAllIssues, showPublications);
            spinner.setAdapter(spinnerAdapter);
            spinner.setOnItemSelectedListener(this);
            // The menu may be built after the publications are loaded, so the chooser takes them
            // over at once.
            updateSpinner();
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        if (spinner != null) {
            spinner.setOnItemSelectedListener(null);
        }
        spinner = null;
        spinnerAdapter = null;
        super.onDestroyOptionsMenu();
    }

    // region chooser

    public int getPublicationCount() {
        return publications.size();
    }

    /**
     * Position of the "all issues" entry, -1 when it is not offered.
     */
    public int getFirstItemIndex() {
        if (!showAllIssues) {
            return -1;
        }
        // My issues, when offered, takes position 0 and pushes all issues to 1.
        return showMyIssues ? 1 : 0;
    }

    /**
     * Number of entries before the first publication.
     */
    public int getLeadingItemCount() {
        // With both entries this is 2, so publication i sits at position i + 2.
        return (showMyIssues ? 1 : 0) + (showAllIssues ? 1 : 0);
    }

    /**
     * The name of the publication at the given index among the publications.
     */
    public CharSequence getPublicationIdAt(int index) {
        // The index counts publications only, without the leading entries.
        return publications.get(index).getDisplayName();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A re-selection of the current entry is ignored. This includes the callback that
        // setSelection in updateSpinner may cause.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (spinnerAdapter != null) {
                spinnerAdapter.setSelectedPosition(position);
            }
            showSelection(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // the selection stays as it is
    }

    private void updateSpinner() {
        if (spinner == null || spinnerAdapter == null) {
            return;
        }
        spinnerAdapter.notifyDataSetChanged();
        final int count = spinnerAdapter.getCount();
        // With one entry or none there is nothing to choose, so the chooser hides.
        spinner.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        if (count > 0) {
            // Clamps to the range 0 to count - 1: position 5 with 3 entries becomes 2, and -1
            // becomes 0.
            selectedPosition = Math.min(Math.max(selectedPosition, 0), count - 1);
            spinnerAdapter.setSelectedPosition(selectedPosition);
            spinner.setSelection(selectedPosition, false);
        }
    }

    // endregion

    // region loading

    /**
     * Loads the regular publications of the current kiosk that hold available issues.
     */
    private void loadKiosk(boolean keepPosition, boolean animate) {
        final Kiosk currentKiosk = purpleKioskManager.getKiosk();
        // Without a kiosk nothing loads, and the grid keeps what it shows.
        if (currentKiosk == null) {
            return;
        }
        // toSingle fails the load unless exactly one list is emitted. The result arrives on the
        // main thread, and onStop can drop it through subscriptions.
        subscriptions.add(IssueUtils.loadPublications(currentKiosk.getPublications(), false, kioskPurchasesManager)
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PublicationFilterSubscriber(this, currentKiosk, keepPosition, animate)));
    }

    /**
     * Takes the loaded publications into the chooser and shows the selected entry.
     */
    void applyPublications(List<Publication> loaded, boolean keepPosition, boolean animate) {
        publications.clear();
        // The elements are copied, so later changes to the loaded list do not change the chooser.
        publications.addAll(loaded);
        if (!keepPosition) {
            // Starting over means all issues when both leading entries exist, and the first entry
            // otherwise.
            selectedPosition = showMyIssues && showAllIssues ? getFirstItemIndex() : 0;
        }
        // The chooser comes first, so showSelection works with the clamped position.
        updateSpinner();
        updatePromo();
        showSelection(animate);
    }

    private void showSelection(boolean animate) {
        if (adapter == null) {
            return;
        }
        // -1 stands for "no my issues entry".
        final int myIssuesPosition = showMyIssues ? 0 : -1;
        if (selectedPosition == myIssuesPosition) {
            reloadMyIssues();
        } else if (selectedPosition == getFirstItemIndex() || !showPublications) {
            showPublications(publications, false);
        } else {
            // With both leading entries, position 3 shows publication 1.
            final int index = selectedPosition - getLeadingItemCount();
            if (index >= 0 && index < publications.size()) {
                showPublications(Collections.singletonList(publications.get(index)), true);
            } else {
                // A position past the publications, for example before they are loaded, falls back
                // to all issues.
                showPublications(publications, false);
            }
        }
        // A fresh choice starts at the top; animated reloads keep the scroll position.
        if (!animate && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Shows the issues of the given publications; with the footer visible the first issue is not
     * drawn big.
     */
    void showPublications(List<Publication> shown, boolean footerVisible) {
        if (adapter != null) {
            adapter.setPublications(shown, footerVisible);
        }
    }

    /**
     * My issues: the issues stored on the device, bought or unlocked, as one list.
     */
    void reloadMyIssues() {
        final int myIssuesPosition = showMyIssues ? 0 : -1;
        // Events call this at any time, but it works only while my issues is the chosen entry.
        if (selectedPosition != myIssuesPosition || adapter == null) {
            return;
        }
        // The list is copied because the computation thread reads it while the main thread may
        // refill it.
        subscriptions.add(Observable.from(new ArrayList<>(publications))
                .filter(PublicationFilterFunc.getInstance())
                .flatMap(PublicationMapFunc.getInstance())
                .filter(new IssueStateFilter(this))
                .toList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyIssuesSubscriber(this)));
    }

    // endregion

    // region promo

    private void updatePromo() {
        // The child fragment manager needs an attached fragment.
        if (promoContainer == null || adapter == null || !isAdded()) {
            return;
        }
        final PromoContent promoContent = kiosk != null ? kiosk.getPromoContent() : null;
        final FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment shown = fragmentManager.findFragmentByTag(TAG_PROMO);
        if (promoContent == null) {
            if (shown != null) {
                // Allows state loss because this can run after the state was saved.
                fragmentManager.beginTransaction().remove(shown).commitAllowingStateLoss();
            }
            promoContainer.setVisibility(View.GONE);
            // A height of 0 takes the see-through row out of the list.
            adapter.setPromo(0, null);
            return;
        }
        // An existing promo fragment stays; a changed promo content does not replace it.
        if (shown == null) {
            fragmentManager.beginTransaction()
                    .replace(ViewIds.container_promo, KioskPromoFragment.newInstance(promoContent), TAG_PROMO)
                    .commitAllowingStateLoss();
        }
        promoContainer.setVisibility(View.VISIBLE);
        // The list keeps a see-through row of the promo's height on top, which hands touches to
        // the promo behind it.
        final View container = promoContainer;
        // Posted so that the container's height is measured after it has become visible.
        container.post(() -> {
            // The views may have been released by the time this runs.
            if (adapter != null) {
                // The list keeps its first row in place when the promo's row comes in above it, so
                // a list at its top is taken back to the promo's row.
                final boolean atTop = !recyclerView.canScrollVertically(-1);
                adapter.setPromo(container.getHeight(), container);
                if (atTop) {
                    layoutManager.scrollToPosition(0);
                }
                updatePromoPosition(false);
            }
        });
    }

    /**
     * Moves the promo with the see-through row at the top of the list, so it scrolls away with
     * the issues.
     */
    void updatePromoPosition(boolean recycled) {
        if (promoContainer == null || layoutManager == null || promoContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        // While a promo is shown, position 0 is the see-through row.
        final View promoRow = layoutManager.findViewByPosition(0);
        if (promoRow != null) {
            // The promo follows the row's top, so scrolling the list 40 px up moves the promo 40
            // px up.
            promoContainer.setTranslationY(promoRow.getTop());
        } else if (!recycled || layoutManager.findFirstVisibleItemPosition() > 0) {
            // The row has left the screen, so the promo is moved out above it.
            promoContainer.setTranslationY(-promoContainer.getHeight());
        }
    }

    // endregion

    // region issue cards

    /**
     * Each card gets its managers from this fragment's graph; a tap on it opens the preview of its
     * issue.
     */
    void onIssueInfoViewCreated(Object view) {
        final KioskIssueInfoView issueInfoView = (KioskIssueInfoView) view;
        initIssueInfoView(issueInfoView);
        issueInfoView.setOnClickListener(clicked -> {
            // A card may not yet be bound to an issue; a tap then does nothing.
            if (issueInfoView.issue != null) {
                new NavigationToIssuePreviewAction(issueInfoView.issue).navigate(this);
            }
        });
    }

    void onIssueDeleted(IssueDeletedEvent event) {
        logger.debug("onIssueDeleted[event={}]", event);
        reloadMyIssues();
    }

    void onPurchaseSuccess(PurchaseSuccessEvent event) {
        // A purchase changes the loaded publications, so they are loaded again and the chosen
        // entry is kept.
        loadKiosk(true, true);
    }

    void onDownloadSuccess(IssueEvent event) {
        reloadMyIssues();
    }

    void showPurchaseError() {
        // No toast is shown once the fragment is detached.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), PurpleResourceIds.purchase_issue_error_message_android, Toast.LENGTH_LONG).show();
        }
    }

    // endregion

    // region NavigationHost

    @Override
    public void startActivity2(Intent intent) {
        // The issue preview answers with result 12 when it wants a fragment opened in the kiosk.
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, and results without an IntentHandler parent, are dropped.
        if (requestCode == REQUEST_PREVIEW && resultCode == 12 && getParentFragment() instanceof IntentHandler) {
            ((IntentHandler) getParentFragment()).handleIntent(data);
        }
    }

    // endregion

    // region refresh and KioskListener

    @Override
    public void onRefresh() {
        purpleKioskManager.refresh();
    }

    @Override
    public void onStarted() {
        if (swipeRefreshLayout != null) {
            // Posted so that it runs on the main thread after the pending layout of the refresh
            // layout.
            swipeRefreshLayout.post(SwipeRefreshStartRunnable.create(swipeRefreshLayout));
        }
    }

    @Override
    public void onProgress() {
        // Shows what has arrived so far. The position is kept unless nothing was shown before.
        loadKiosk(kiosk != null, false);
    }

    @Override
    public void onFinished() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(SwipeRefreshStopRunnable.create(swipeRefreshLayout));
        }
        loadKiosk(true, true);
    }

    @Override
    public void onFailed(KioskManager.ErrorType errorType, Exception error) {
        logger.warn("Kiosk could not be loaded: {}", errorType, error);
        // The hosting kiosk fragment tells of the failure (a toast, or the retry dialog while
        // there is no kiosk yet).
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(SwipeRefreshStopRunnable.create(swipeRefreshLayout));
        }
    }

    @Override
    public void onCancelled() {
        // The category changed or there is no kiosk yet; the issues of the old selection go.
        kiosk = null;
        // The chooser is emptied first, and updateSpinner then hides it.
        publications.clear();
        updateSpinner();
        showPublications(Collections.<Publication>emptyList(), false);
    }

    @Override
    public void onRetry() {
        // The category chooser is shown by the hosting fragment.
    }

    // endregion

    private int getColumnCount() {
        final Configuration configuration = getResources().getConfiguration();
        // The grid uses whole columns of at least 300 dp and never fewer than one: 720 dp gives 2
        // columns, 280 dp gives 1.
        return Math.max(1, configuration.screenWidthDp / MIN_COLUMN_WIDTH_DP);
    }
}
