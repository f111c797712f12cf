/*
 * Shows the kiosk's publications as swipeable channel pages in a ViewPager, with optional arrow
 * buttons, a dot indicator and pull-to-refresh. Kiosk manager callbacks drive loading: onProgress
 * calls loadPublications. loadPublications zips the publication list with the channel and tutorial
 * configs on an IO thread and delivers the result to onChannelsLoaded on the main thread.
 * onChannelsLoaded fills the pager, applies the portrait or landscape config, restores the
 * selected page and may start the tutorial. The fields contentLoaded, refreshPending and
 * currentPublicationIndex carry the spinner state and the selected page across lifecycle steps and
 * refreshes. Article taps arrive through the event bus and open the issue, or the default fragment
 * when the issue is not purchased.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.ColorIds;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager.ErrorType;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.b.a.a.ChannelOpenedEvent;
import com.raltalor.purple.android.kiosk.purple.analytics.screen.ChannelFeedEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.tutorial.ChannelTutorial;
import com.raltalor.purple.android.kiosk.purple.tutorial.TutorialConfig;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * The fragment is its own listener for page changes, pull-to-refresh, arrow clicks, keys, network
 * changes and kiosk load events.
 */
public class KioskChannelFeedFragment extends PurpleKioskBaseFragment implements OnPageChangeListener, OnRefreshListener, View.OnClickListener, View.OnKeyListener, NetworkListener, KioskListener {

    static final Logger LOG = LoggerFactory.getLogger(KioskChannelFeedFragment.class);

    @Inject
    ConnectivityService connectivityService;

    @Inject
    PurpleKioskManager kioskManager;

    @Inject
    PersistentDataService persistentDataService;

    @Inject
    KioskContext kioskContext;

    @Inject
    KioskPurchasesManager purchasesManager;

    @Inject
    AppResourcesManager resourcesManager;

    @Inject
    KioskFragmentFactory fragmentFactory;

    @Inject
    MetadataManager metadataManager;

    private ViewPager channelPager;

    private CirclePageIndicator pageIndicator;

    private ShowcaseView helpOverlay;

    /**
     * configLoader yields a (portrait, landscape) ChannelConfig pair, and configLoaderTwo yields
     * the tutorial config. Both restore their state in onCreate and save it in
     * onSaveInstanceState.
     */
    private ChannelConfigLoader configLoader;

    private ChannelPagerAdapter pagerAdapter;

    private rx.subscriptions.CompositeSubscription subscriptions;

    /**
     * The page to reselect after a reload. It is captured on pause, on refresh and on view
     * release, is restored from the bundle, and is clamped to the channel range in
     * onChannelsLoaded.
     */
    private int currentPublicationIndex;

    private AppCompatImageView prevButton;

    private AppCompatImageView nextButton;

    private boolean showArrows;

    private TutorialConfigLoader configLoaderTwo;

    /**
     * Set true only in onChannelsLoaded and reset by onRefresh. It decides whether onResume
     * re-applies the layout and whether saveState writes the page index.
     */
    private boolean contentLoaded;

    private SwipeRefreshLayout refreshLayout;

    /**
     * The last refreshing value passed to setRefreshing with immediately false. onResume and onKey
     * read it.
     */
    private boolean refreshPending;

    /**
     * Null until the first onChannelsLoaded, so applyChannelConfig may only run after content has
     * loaded, which is why onResume checks contentLoaded first.
     */
    private Pair<ChannelConfig, ChannelConfig> channelConfigs;

    private TutorialConfig tutorialConfig;

    @Nullable
    private ChannelTutorial tutorial;

    /**
     * Stays FADE when the resource value is not a valid TransitionType.
     */
    private TransitionType transitionType = TransitionType.FADE;

    /**
     * Registered on the event bus in onStart and unregistered in onStop, so article taps are
     * received only while the fragment is started.
     */
    private final ChannelArticleSubscriber refreshReceiver = new ChannelArticleSubscriber(this);

    public static KioskChannelFeedFragment newInstance() {
        return new KioskChannelFeedFragment();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages are nested fragments, so the adapter uses the child fragment manager.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        configLoader = new ChannelConfigLoader(getContext(), resourcesManager);
        // Both loaders restore their state before any load can run, so a recreated fragment reuses
        // whatever they saved.
        configLoader.restoreState(savedInstanceState);
        configLoaderTwo = new TutorialConfigLoader(getContext(), resourcesManager);
        configLoaderTwo.restoreState(savedInstanceState);
        String type = getResources().getString(PurpleResourceIds.channel_article_transition);
        try {
            // fromValue throws IllegalArgumentException for an unknown string; the warning is
            // logged and the FADE default is kept.
            transitionType = TransitionType.fromValue(type);
        } catch (IllegalArgumentException e) {
            LOG.warn("Invalid value for channel article transition: {}", type);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_channel_feed, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh CompositeSubscription is made for each view, because onDestroyView unsubscribes
        // the old one. An unsubscribed composite in RxJava 1 immediately unsubscribes anything
        // added to it later.
        subscriptions = new rx.subscriptions.CompositeSubscription();
        channelPager = ViewUtils.findView(view, ViewIds.pager_channels);
        channelPager.setPageMargin(0);
        channelPager.addOnPageChangeListener(this);
        pageIndicator = ViewUtils.findView(view, ViewIds.channel_page_indicator);
        pageIndicator.setSnap(true);
        prevButton = ViewUtils.findView(view, ViewIds.channel_prev_button);
        prevButton.setOnClickListener(this);
        nextButton = ViewUtils.findView(view, ViewIds.channel_next_button);
        nextButton.setOnClickListener(this);
        Context context = getContext();
        ColorUtils2.tintDrawable(context, prevButton.getDrawable(), ColorIds.kiosk_channel_feed_page_arrow_color);
        ColorUtils2.tintDrawable(context, nextButton.getDrawable(), ColorIds.kiosk_channel_feed_page_arrow_color);

        refreshLayout = ViewUtils.findView(view, ViewIds.swipeRefreshLayout);
        final float DISTANCE_TO_TRIGGER_DP = 200;
        // Converts 200 dp to pixels for the pull distance; for example, with a density of 2.0 the
        // user must pull 400 px to trigger a refresh.
        refreshLayout.setDistanceToTriggerSync((int) (DISTANCE_TO_TRIGGER_DP * getResources().getDisplayMetrics().density));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter and indicator are wired here, after onViewCreated has found the views.
        channelPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(channelPager);
        refreshLayout.setColorSchemeResources(ColorIds.kiosk_progress_color);
        refreshLayout.setOnRefreshListener(this);
        connectivityService.addNetworkListener(this);
        // The key exists only if saveState ran while content was loaded; otherwise the index keeps
        // its current value.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_current_publication")) {
            currentPublicationIndex = savedInstanceState.getInt("state_current_publication");
        }
        // Also added in onStart; it is removed in both onStop and onDestroyView.
        kioskManager.addKioskListener(this);
    }

    @Override
    public void onFirstActivityCreated(final Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);
        SwipeRefreshLayout layout = refreshLayout;
        // Posted so that the spinner change runs after the layout has been attached and measured.
        layout.post(RefreshLayoutRunnable.create(layout));
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(refreshReceiver);
        kioskManager.addKioskListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // When hosted by a ContentNavigator, the progress indicator is hidden and the navigation
        // and toolbar are shown.
        if (activity instanceof ContentNavigator) {
            ContentNavigator navigator = (ContentNavigator) activity;
            navigator.hideProgress();
            navigator.setNavigationVisible(true, true);
            navigator.setToolbarVisible(true);
        }
        if (activity instanceof LoadListener) {
            ((LoadListener) activity).onLoadFailed();
        }
        // If nothing has loaded and a refresh is still pending but not spinning, the spinner is
        // shown again. If content has loaded, the spinner is hidden, the config is re-applied
        // because orientation may have changed, and the current page is reselected to update
        // title, arrows and tracking.
        if (!contentLoaded && refreshPending && !refreshLayout.isRefreshing()) {
            setRefreshing(true, false);
        } else if (contentLoaded) {
            setRefreshing(false, false);
            applyChannelConfig();
            onPageSelected(channelPager.getCurrentItem());
        }
        AppMenuManager manager = kioskContext.getAppMenuManager();
        if (manager != null) {
            // Removes the feed entry from the app menu while this screen is shown.
            manager.removeEntry("purple://kiosk/feed/open");
        }
    }

    @Override
    public void onPause() {
        // Captured before the pager can go away, so a later reload or view release can return to
        // this page.
        currentPublicationIndex = channelPager.getCurrentItem();
        super.onPause();
    }

    @Override
    public void onStop() {
        kioskManager.removeKioskListener(this);
        eventBus.unregister(refreshReceiver);
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (configLoader != null) {
            configLoader.saveState(outState);
        }
        if (configLoaderTwo != null) {
            configLoaderTwo.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        kioskManager.removeKioskListener(this);
        connectivityService.removeNetworkListener(this);
        subscriptions.unsubscribe();
        super.onDestroyView();
    }

    @Override
    protected void saveState(final Bundle outState) {
        // Written only after a load, so a restore never carries an index taken from an empty
        // pager.
        if (channelPager != null && contentLoaded) {
            outState.putInt("state_current_publication", channelPager.getCurrentItem());
        }
    }

    @Override
    protected void onReleaseViews() {
        // Dismisses any tutorial and detaches every listener this fragment set on its views, then
        // drops the view references. The page index is saved before the pager reference is
        // cleared.
        if (tutorial != null) {
            tutorial.dismiss();
            tutorial = null;
        }
        if (channelPager != null) {
            currentPublicationIndex = channelPager.getCurrentItem();
            channelPager.removeOnPageChangeListener(this);
            channelPager = null;
        }
        pageIndicator = null;
        if (prevButton != null) {
            prevButton.setOnClickListener(null);
            prevButton = null;
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(null);
            nextButton = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }
    }

    @Override
    public void onClick(final View view) {
        // Arrow taps move one page and stop at the ends; for example, with 3 pages and item 2
        // selected, next does nothing.
        int currentItem = channelPager.getCurrentItem();
        if (view.equals(nextButton)) {
            if (currentItem < pagerAdapter.getCount() - 1) {
                channelPager.setCurrentItem(currentItem + 1);
            }
        } else if (view.equals(prevButton)) {
            if (currentItem > 0) {
                channelPager.setCurrentItem(currentItem - 1);
            }
        }
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        // With no refresh pending, back is consumed and only hides the spinner at once. Otherwise
        // false leaves the key to default handling.
        if (!refreshPending) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                setRefreshing(false, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // nothing here
    }

    @Override
    public void onPageSelected(final int position) {
        int visibility;
        // With an empty list, tracking and the title are skipped. The arrows still update:
        // position 0 hides prev, and 0 < size-1 = -1 is false, so next is hidden too.
        List<Publication> activePublications = pagerAdapter.getPublications();
        if (!activePublications.isEmpty()) {
            // position must lie within the publication list, which holds for pager positions
            // backed by this adapter.
            Publication publication = activePublications.get(position);
            KioskTrackingService tracking = kioskContext.getTrackingService();
            if (tracking != null) {
                tracking.trackIssueView(new ChannelOpenedEvent(publication));
                tracking.trackPlainEvent(new ChannelFeedEvent(publication));
            }
            // The action bar title follows the selected channel's display name.
            final ActionBar actionBar = ActivityUtils.getAppCompatActivity(this).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(publication.getDisplayName());
            }
        }
        // For example, with 3 publications, position 1 shows both arrows and position 2 hides
        // next.
        if (showArrows) {
            if (position == 0) {
                // hide prev button
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            prevButton.setVisibility(visibility);
            if (position < activePublications.size() - 1) {
                // show next button
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            nextButton.setVisibility(visibility);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        // disable refresh layout during page scrolling and when offline
        refreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE && connectivityService.isConnected());
    }

    @Override
    public void onRefresh() {
        // When offline, nothing happens: the remembered page and contentLoaded are left unchanged
        // and no refresh starts.
        if (connectivityService.isConnected()) {
            // remember the current channel
            if (channelPager != null) {
                currentPublicationIndex = channelPager.getCurrentItem();
            }
            // mark content as not loaded
            contentLoaded = false;
            // The result comes back through the KioskListener callbacks below, which drive the
            // spinner and trigger loadPublications.
            kioskManager.refresh();
        }
    }

    @Override
    public void onStarted() {
        // show progress
        setRefreshing(true, false);
    }

    @Override
    public void onFinished() {
        // hide progress
        setRefreshing(false, false);
    }

    @Override
    public void onFailed(final ErrorType errorType, final Exception exception) {
        // hide progress
        setRefreshing(false, false);
    }

    @Override
    public void onCancelled() {
        // No kiosk yet, or the category changed: a load follows, so the spinner shows until it ends.
        setRefreshing(true, false);
    }

    @Override
    public void onProgress() {
        // Each progress callback starts a new load; every subscription it makes is added to
        // subscriptions and released in onDestroyView.
        loadPublications();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onNetworkChanged(final NetworkType networkType) {
        // Any network change re-enables pull-to-refresh, reversing onNetworkLost.
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onNetworkLost() {
        // hide progress and disable refresh while offline
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
    }

    protected void onChannelEvent(final ChannelArticleEvent event) {
        // Taps are ignored while the help overlay is visible, so the tutorial cannot be bypassed
        // by opening an article.
        boolean helpOverlayVisible = helpOverlay != null && helpOverlay.getVisibility() == View.VISIBLE;
        if (!helpOverlayVisible) {
            Issue issue = event.getIssue();
            // Free issues open directly, and paid issues open only if purchased; any other issue
            // leads to the factory's default fragment instead.
            boolean issuePurchased = !issue.isPaid() || purchasesManager.isIssuePurchased(issue);
            if (issuePurchased) {
                openIssue(issue);
            } else {
                kioskContext.openFragment(fragmentFactory.createDefaultFragment());
            }
        }
    }

    private void loadPublications() {
        final Kiosk currentKiosk = kioskManager.getKiosk();
        if (currentKiosk != null) {
            // With no kiosk yet, nothing loads and only a warning is logged.
            subscribeToPublications(currentKiosk.getPublications());
        } else {
            LOG.warn("loadPublications: currentKiosk is null");
        }
    }

    private void subscribeToPublications(final List<Publication> publications) {
        // The three sources are zipped, so the subscriber gets one combined item only after the
        // publications, the config pair and the tutorial config have each emitted.
        Observable<Pair<ChannelConfig, ChannelConfig>> channelConfigs = configLoader.loadConfigs();
        Observable<TutorialConfig> tutorialConfig = configLoaderTwo.loadTutorialConfig();
        Observable<List<Publication>> channels = IssueUtils.loadPublications(publications, true, purchasesManager);
        Observable observable = channels
                .zipWith(channelConfigs, ChannelPairFunction.getInstance())
                .zipWith(tutorialConfig, TutorialPairFunction.getInstance());
        // Work is subscribed on the IO scheduler and observed on the main thread, so
        // onChannelsLoaded can touch views. The subscription is kept for cancellation in
        // onDestroyView.
        subscriptions.add(observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ChannelsSubscriber(this)));
    }

    /**
     * Clamp example: 3 channels and a saved index of 5 give max(0, min(2, 5)) = 2. With no
     * channels, min(-1, index) is at most -1, so the position becomes 0.
     */
    final void onChannelsLoaded(final List<Publication> channels, final Pair<ChannelConfig, ChannelConfig> channelConfigs, final TutorialConfig tutorialConfig) {
        this.channelConfigs = channelConfigs;
        this.tutorialConfig = tutorialConfig;
        // clear progress
        setRefreshing(false, false);
        // mark content as loaded
        contentLoaded = true;
        // clamp the previously selected position to the available channels
        int position = Math.max(0, Math.min(channels.size() - 1, currentPublicationIndex));
        // add publications
        pagerAdapter.setChannels(channels, channelConfigs);
        // Runs after setChannels because the indicator's visibility depends on the new page count.
        applyChannelConfig();
        // apply previously selected position
        channelPager.setCurrentItem(position);
        // handle page selection
        onPageSelected(position);
        // The tutorial is offered only when there is at least one channel to point at.
        if (!channels.isEmpty()) {
            showTutorial();
        }
    }

    private void applyChannelConfig() {
        int count = pagerAdapter.getCount();
        final ChannelConfig config;
        // Landscape uses the second config of the pair; any other orientation uses the first.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            config = channelConfigs.second;
        } else {
            config = channelConfigs.first;
        }
        showArrows = config.pageArrowsEnabled;
        // The indicator shows only with more than one page; for example, a count of 1 hides it
        // even when enabled.
        boolean showIndicator = config.pageIndicatorsEnabled && count > 1;
        pageIndicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pageIndicator.getLayoutParams();
        // Unknown or null alignment values fall through to the centered default.
        if ("center".equals(config.pageIndicatorAlignment)) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("left".equals(config.pageIndicatorAlignment)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if ("right".equals(config.pageIndicatorAlignment)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            // default to centered
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        // Forces a layout pass so that the changed alignment rule takes effect.
        pageIndicator.requestLayout();
    }

    private void showTutorial() {
        // helpOverlay is set only once and never cleared, so the tutorial starts at most once per
        // fragment instance.
        if (helpOverlay == null) {
            final boolean enabled = getResources().getBoolean(FeatureFlagIds.kiosk_help_overlays_enabled);
            final boolean hasTutorialConfig = enabled && tutorialConfig != null;
            // Persisted flag that defaults to false; onTutorialFinished sets it, which stops the
            // tutorial from starting again on later launches.
            final boolean tutorialFinished = persistentDataService.getBoolean(PurpleResourceIds.pref_kiosk_channel_feed_tutorial_finished, false);
            if (hasTutorialConfig && !tutorialFinished) {
                FragmentActivity activity = getActivity();
                if (activity instanceof LoadListener) {
                    ((LoadListener) activity).onLoadStarted();
                }
                tutorial = new ChannelTutorial(activity, tutorialConfig, FeedTutorialListener.create(this));
                helpOverlay = tutorial.show();
            }
        }
    }

    void onTutorialFinished() {
        persistentDataService.putBoolean(PurpleResourceIds.pref_kiosk_channel_feed_tutorial_finished, true);
        tutorial = null;
    }

    private void openIssue(final Issue issue) {
        // The issue's metadata is attached under EXTRA_CONTENT_METADATA before the content opens
        // with the configured transition. The spinner is then hidden immediately.
        Bundle arguments = IssueUtils.createChannelArguments(issue, null, true);
        Bundle metadata = IssueUtils.createExtrasBundle(metadataManager.getAllMetadata(), issue);
        arguments.putBundle("EXTRA_CONTENT_METADATA", metadata);
        kioskContext.openContentWithTransition(issue.getStorageKey(), issue.getVersion(),
            issue.getDisplayName2(), arguments, transitionType);
        setRefreshing(false, true);
    }

    private void setRefreshing(final boolean refreshing, final boolean immediately) {
        SwipeRefreshLayout layout = refreshLayout;
        // The visual change is posted to the layout's queue. With immediately true, refreshPending
        // is not recorded and refresh is not re-enabled.
        layout.post(FeedRefreshRunnable.create(this, layout, refreshing));
        // only update the pending state for non-immediate changes
        if (!immediately) {
            refreshPending = refreshing;
            if (!refreshing) {
                // allow refresh only when online
                refreshLayout.setEnabled(connectivityService.isConnected());
            }
        }
    }

    void updateRefreshState(SwipeRefreshLayout layout, boolean refreshing) {
        // The spinner stays on while the kiosk manager is syncing, even when refreshing is false.
        layout.setRefreshing(kioskManager.isSyncing() || refreshing);
    }

}
