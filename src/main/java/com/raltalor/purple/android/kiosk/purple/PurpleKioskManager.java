/*
 * Keeps the current kiosk in memory and relays its synchronization lifecycle to registered
 * KioskListener objects. syncEvents builds a deferred stream whose shape depends on connectivity,
 * the persisted last-sync timestamp and the syncInProgress flag; on the main thread its events go
 * to action objects created with this manager, and handleSyncEvent turns them into field updates
 * and listener callbacks. The constructor registers the manager as content listener, menu filter
 * and action URL handler. Download state changes become tracking events and IssueEvent posts.
 * loadKiosk combines the stored kiosk with a category selection status derived from configuration
 * and saved preferences.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.menu.AppMenuEntryFilter;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.IntegerIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.model.KioskAPI;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueDownloadCancelledEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueDownloadFailedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueDownloadStartedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueDownloadedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssuePreviewDownloadedEvent;

import de.psdev.asyncotto.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.Observable;

/**
 * This is the {@link KioskManager} implementation for Purple Apps.
 * <p/>
 * It handles all requests for refreshing the kiosk.
 */
public class PurpleKioskManager implements KioskManager,
        ActionUrlHandler,
        AppMenuEntryFilter,
        ContentManagerListener {

    /**
     * Used by recoverKioskError to log kiosk loading failures with their stack trace.
     */
    static final Logger logger = LoggerFactory.getLogger(PurpleKioskManager.class);

    final AppMenuManager appMenuManager;

    /**
     * The EventBus used for posting issue events.
     */
    private final EventBus eventBus;

    final KioskAPI kioskApi;

    final KioskSynchronizationStrategy synchronizationStrategy;

    final KioskPurchasesManager purchasesManager;

    /**
     * The data service used to persist the last sync time and the category selection.
     */
    private final PersistentDataService dataService;

    /**
     * Indicates whether a synchronization is in progress. It is reset when a synchronization finishes or fails.
     */
    boolean syncInProgress;

    /**
     * A copy-on-write set, so listeners can be added or removed while another thread iterates it,
     * and the same listener is held at most once.
     */
    private final Set<KioskListener> listeners;

    /**
     * The {@link PurpleKioskManager} may remove and install content using the {@link IssueContentManager}.
     */
    final IssueContentManager issueContentManager;

    final ActionUrlManager actionUrlManager;

    /**
     * Null when the app runs without soft bookmarks; each use below checks for null first.
     */
    @Nullable
    private final SoftBookmarkManager softBookmarkManager;

    /**
     * The current kiosk if any, otherwise {@code null}
     */
    Kiosk kiosk;

    private final BookmarkManager bookmarkManager;

    final KioskFragmentFactory fragmentFactory;

    /**
     * Null until set by saveCategorySelection or by code outside this class;
     * getCategorySelectionObservable derives the value from configuration and preferences.
     */
    CategorySelectionStatus categorySelectionStatus;

    /**
     * The {@link ConnectivityService} used to check whether the device is online.
     */
    private final ConnectivityService connectivityService;

    final EntitlementManager entitlementManager;

    private final KioskRepository kioskRepository;

    final KioskConfigurationManager configurationManager;

    final KioskContext kioskContext;

    /**
     * Taken from the kiosk context in the constructor and may be null, hence the null checks
     * before each tracking call.
     */
    private final KioskTrackingService trackingService;

    final Context context;

    /**
     * In-memory time of the last refresh in epoch milliseconds, unlike the persisted
     * PURPLE_KIOSK_LAST_SYNC value; it is lost when the object is discarded.
     */
    long lastRefreshTime;

    /**
     * The error of the last failed refresh of an already loaded kiosk; null while the kiosk could
     * not be loaded at all.
     */
    @Nullable
    private Exception lastError;

    public PurpleKioskManager(Context context,
                              KioskContext kioskContext,
                              AppMenuManager appMenuManager,
                              IssueContentManager issueContentManager,
                              EventBus eventBus,
                              ConnectivityService connectivityService,
                              @Nullable SoftBookmarkManager softBookmarkManager,
                              KioskAPI kioskApi,
                              KioskSynchronizationStrategy synchronizationStrategy,
                              KioskPurchasesManager purchasesManager,
                              PersistentDataService dataService,
                              KioskConfigurationManager configurationManager,
                              EntitlementManager entitlementManager,
                              ActionUrlManager actionUrlManager,
                              BookmarkManager bookmarkManager,
                              KioskFragmentFactory fragmentFactory,
                              KioskRepository kioskRepository) {
        this.context = context;
        this.kioskContext = kioskContext;
        this.appMenuManager = appMenuManager;
        this.issueContentManager = issueContentManager;
        this.eventBus = eventBus;
        this.kioskApi = kioskApi;
        this.actionUrlManager = actionUrlManager;

        this.connectivityService = connectivityService;


        this.entitlementManager = entitlementManager;
        this.softBookmarkManager = softBookmarkManager;
        this.synchronizationStrategy = synchronizationStrategy;
        this.purchasesManager = purchasesManager;
        this.dataService = dataService;
        this.configurationManager = configurationManager;
        this.bookmarkManager = bookmarkManager;
        this.fragmentFactory = fragmentFactory;
        this.kioskRepository = kioskRepository;

        // Created before the registrations below, so a callback arriving through any of them finds
        // the set ready.
        listeners = new CopyOnWriteArraySet<>();

        // Registers this instance with three collaborators; each may call back into it from then
        // on, even before any kiosk is loaded.
        this.issueContentManager.addListener(this);
        this.appMenuManager.addFilter(this);
        this.actionUrlManager.addActionUrlHandler(this);

        trackingService = this.kioskContext.getTrackingService();
    }

    @Override
    public void onDownloadProgress(ContentPackage pkg, int overallProgress, long downloadedBytes, long totalBytes) {
        // We do not use this event for tracking
    }

    /**
     * Maps content package state changes to tracking events for the issue the package belongs to.
     */
    @Override
    public void onDownloadStateChanged(ContentPackage pkg, DownloadState oldState, DownloadState state,
                                       Object context) {

        // The issue id is the last segment of the package identifier, looked up among all issues
        // and previews of the current kiosk.
        String issueId = SlashPathUtils.suffix(pkg.getIdentifier());
        BaseIssue issue = IssueUtils.findAnyIssue(kiosk, issueId);

        // Packages that match no issue of the current kiosk are ignored, so no tracking or event
        // is produced for them.
        if (issue == null) {
            return;
        }

        switch (state) {
            case IN_PROGRESS:
                if (trackingService != null) {
                    trackingService.trackIssueView(new IssueDownloadStartedEvent(issue));
                }
                break;
            case CANCELED:
                if (trackingService != null) {
                    trackingService.trackIssueView(new IssueDownloadCancelledEvent(issue));
                }
                break;
            case FAILED:
                if (trackingService != null) {
                    trackingService.trackIssueView(new IssueDownloadFailedEvent(issue));
                }
                break;
            case FINISHED:
                // Posted for previews and full issues alike, before the tracking call for that
                // case.
                eventBus.post(new IssueEvent(issue));

                // A finished preview is tracked under its parent full issue, not under the preview
                // itself.
                if (issue instanceof PreviewIssue) {
                    Issue fullIssue = ((PreviewIssue) issue).getIssue();
                    if (trackingService != null) {
                        trackingService.trackIssueView(new IssuePreviewDownloadedEvent(fullIssue));
                    }
                } else if (issue instanceof Issue) {
                    Issue fullIssue = (Issue) issue;
                    if (trackingService != null) {
                        trackingService.trackIssueView(new IssueDownloadedEvent(fullIssue));
                    }
                    // Once a full issue has finished downloading, its preview's content and soft
                    // bookmark data are deleted.
                    deleteIssueContent(fullIssue.getPreviewIssue());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onContentDeleted(String s) {
        // We do not use this event for tracking

    }

    @Override
    public void onContentVersionDeleted(String s, int i) {
        // We do not use this event for tracking

    }

    /**
     * Only the subscriptions-open menu entry can yield true; every other entry returns false.
     */
    @Override
    public boolean accept(AppMenuEntry entry) {
        if ("purple://kiosk/subscriptions/open".equals(entry.getKey())) {
            // Example: a multi-issue app with subscriptions disabled, no visible subscriptions and
            // entitlement disabled returns true; enabling any one of the three makes it return
            // false.
            boolean isSingleIssue = configurationManager.getAppType() == AppType.SINGLE_ISSUE;
            boolean isSubscriptionEnabled = configurationManager.isSubscriptionEnabled();
            boolean isEntitlementInKiosk = configurationManager.isEntitlementEnabled()
                    && !configurationManager.isSubscriptionsEntitlementHidden();
            // Blocks the calling thread on the repository and counts only subscriptions not marked
            // hidden; an empty stream falls back to an empty list, which reads as no
            // subscriptions.
            boolean hasSubscriptions = !kioskRepository.getSubscriptions()
                    .filter(subscription -> !subscription.isHidden()).toList().toBlocking()
                    .firstOrDefault(Collections.emptyList()).isEmpty();
            if (isSingleIssue
                    || !(isSubscriptionEnabled || hasSubscriptions || isEntitlementInKiosk)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the URL matched the entitlement login or logout pattern and was handled;
     * other URLs return false so other handlers can take them.
     */
    @Override
    public boolean handleActionUrl(Uri url) {
        String uri = url.toString();
        if (PATTERN_KIOSK_ENTITLEMENT_LOGIN.matcher(uri).matches()) {
            String loginName = url.getQueryParameter("login_name");
            String token = url.getQueryParameter("token");
            String roles = url.getQueryParameter("roles");
            String successUrl = url.getQueryParameter("success_url");
            // The username is stored only when non-empty, but the credentials call below runs in
            // any case, even with a null token or login name.
            if (!TextUtils.isEmpty(loginName)) {
                entitlementManager.storeUsername(loginName);
            }
            entitlementManager.storeCredentials(token, loginName);
            UserManager userManager = kioskContext.getUserManager();
            if (userManager != null) {
                // Roles are split on commas with empty parts dropped; a missing roles parameter
                // becomes an empty list. For example "editor,,reader" gives [editor, reader].
                userManager.setUserGroups(com.google.common.base.Splitter.on(",").omitEmptyStrings()
                        .splitToList(com.google.common.base.Strings.nullToEmpty(roles)));
            }
            // After login the kiosk is synchronized on an io thread and the result is delivered on
            // the main thread to a subscriber given the success URL.
            syncEvents().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LoginCheckSubscriber(this, successUrl));
            return true;
        }
        if (PATTERN_KIOSK_ENTITLEMENT_LOGOUT.matcher(uri).matches()) {
            String successUrl = url.getQueryParameter("success_url");
            // Logout runs ManagerRefreshAction on an io thread and reports completion on the main
            // thread to a subscriber given the success URL.
            Completable.fromAction(ManagerRefreshAction.create(this)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new LogoutSubscriber(this, successUrl));
            return true;
        }
        return false;
    }

    /**
     * Blocks the calling thread until each step has ended: entitlement logout, refresh timestamp,
     * purchase restore, then removal of content for issues no longer available.
     */
    void synchronizeAll() {
        // Errors from logout are passed through ErrorHandlerFunc, so the steps after it still run.
        entitlementManager.logout().onErrorResumeNext(ErrorHandlerFunc.getInstance()).toBlocking().subscribe();
        updateLastRefreshTime();
        purchasesManager.restorePurchases();
        // Any failure of the cleanup is turned into completion, so this method does not throw from
        // it.
        syncCompletable().onErrorResumeNext((Throwable throwable) -> Completable.complete())
                .toObservable().toBlocking().subscribe();
    }

    /**
     * Reads the stored kiosk and the category status on an io thread and hands the pair to
     * KioskLoadSubscriber on the main thread.
     */
    public void loadKiosk() {

        Observable<Kiosk> kioskSource = kioskRepository.getKiosk();
        Observable<CategorySelectionStatus> categorySource = createCategoryStatusObservable();

        // The category source emits exactly one value, so zip yields at most one pair, as toSingle
        // needs. defaultIfEmpty(null) makes an empty repository still produce a pair, with a null
        // kiosk.
        Observable.zip(categorySource,
                kioskSource.defaultIfEmpty(null),
                PairCombiner.getInstance()
        ).subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(pair -> applyKiosk((Pair<CategorySelectionStatus, Kiosk>) pair))
                .toSingle().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new KioskLoadSubscriber(this));

    }

    /**
     * Runs on the io thread inside loadKiosk; a null kiosk is skipped. Otherwise the hierarchy is
     * linked before purchases and content are refreshed, and the purchase step blocks until it
     * ends.
     */
    void applyKiosk(Pair<CategorySelectionStatus, Kiosk> categorySelectionStatusKioskPair) {
        Kiosk kiosk = categorySelectionStatusKioskPair.second;

        if (kiosk != null) {
            IssueUtils.linkKioskHierarchy(kiosk);
            purchasesManager.purchaseKiosk(kiosk).toObservable().toBlocking().subscribe();
            issueContentManager.refreshKiosk(kiosk);
        }
    }

    @Override
    public void refresh() {
        syncEvents().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Because of defer, connectivity, sync state and last sync time are read when a subscriber
     * subscribes, not when this method is called.
     */
    @CheckReturnValue
    public Observable<KioskSyncEvent> syncEvents() {
        return Observable.defer(() -> buildSyncObservable());
    }

    Observable buildSyncObservable() {
        long lastSyncTime = dataService.getLong("PURPLE_KIOSK_LAST_SYNC", 0L);
        // No stored timestamp reads as 0, so true here means no sync has ever finished, not an
        // ordinary refresh.
        boolean isRefresh = lastSyncTime == 0L;

        Observable observable = null;
        // Online and idle: start a real sync. Online but syncing: emit nothing. Offline and never
        // synced: emit a NO_CONNECTION error. Offline with an earlier sync: emit a finished event.
        if (connectivityService.isConnected()) {
            if (!syncInProgress) {
                observable = Observable.create(new KioskSyncOnSubscribe(this, isRefresh))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(KioskManagerSyncAction.create(this));
            } else {
                // A second sync request while one runs completes at once without events, so it
                // does not start a parallel sync.
                observable = Observable.empty();
            }
        } else {
            if (isRefresh) {
                Exception exception = new Exception("No kiosk available and not online");
                observable = Observable.just(
                        KioskSyncEvent.error(KioskManager.ErrorType.NO_CONNECTION, exception))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(KioskManagerSyncEventAction.create(this));
            } else {
                // Offline with an earlier successful sync counts as a finished sync, so listeners
                // keep the kiosk they already have.
                observable = Observable.just(KioskSyncEvent.finished())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(
                                SyncEventConsumer.create(this));
            }
        }
        return observable;
    }

    /**
     * Applies one sync event to this manager's state and listeners; expects to be called on the
     * main thread, where the streams above deliver events.
     */
    void handleSyncEvent(KioskSyncEvent event) {
        switch (event.getState()) {
            case STARTED:
                notifySyncStarted();
                break;
            case KIOSK_AVAILABLE:
                // Replaces the current kiosk, which later download events, cleanup and
                // startDownloads read.
                kiosk = event.getKiosk();
                updateLastRefreshTime();
                notifyKioskAvailable();
                appMenuManager.closeMenu();
                break;
            case ERROR:
                syncInProgress = false;
                notifySyncError(event.getErrorType(), event.getException());
                break;
            case FINISHED:
                // update last sync time on success
                dataService.putLong("PURPLE_KIOSK_LAST_SYNC", System.currentTimeMillis());
                syncInProgress = false;
                notifySyncFinished();
                // After the finish callback, listeners are also asked for a category selection
                // when the status says one is needed.
                if (categorySelectionStatus != null
                        && categorySelectionStatus == CategorySelectionStatus.NEEDED) {
                    notifyCategorySelectionNeeded();
                }
                break;
            default:
                break;
        }
    }

    void handleSyncError(KioskSyncEvent event) {
        notifySyncError(event.getErrorType(), event.getException());
    }

    void handleSyncFinished(KioskSyncEvent event) {
        notifySyncFinished();
        appMenuManager.closeMenu();
    }

    /**
     * Example: with a limit of 60 minutes and now at 10,000,000 ms, the threshold is 6,400,000 ms,
     * so a sync stored at 6,000,000 is overdue. A kiosk never synced reads 0 and is overdue.
     */
    public boolean isSyncOverdue() {
        long lastSyncTime = dataService.getLong("PURPLE_KIOSK_LAST_SYNC", 0L);
        long now = System.currentTimeMillis();
        int maxAgeMinutes = context.getResources().getInteger(IntegerIds.kiosk_sync_max_age_minutes);
        long threshold = now - TimeUnit.MINUTES.toMillis(maxAgeMinutes);
        return lastSyncTime < threshold;
    }

    @Override
    public Kiosk getKiosk() {
        return kiosk;
    }

    /**
     * A new listener is told the current state at once, so it need not wait for the next sync
     * event.
     */
    public void addKioskListener(KioskListener listener) {
        listeners.add(listener);
        notifyListenerState(listener);
    }

    public void removeKioskListener(KioskListener listener) {
        listeners.remove(listener);
    }

    public boolean removeIssue(Issue issue) {
        return removeIssueAndNotify(issue, false);
    }

    /**
     * Deletes the content of the issue and of its preview and returns true if either was deleted.
     * Unless silent, an IssueDeletedEvent is posted even when nothing was deleted.
     */
    public boolean removeIssueAndNotify(Issue issue, boolean silent) {
        boolean contentDeleted = deleteIssueContent(issue);
        // Uses |= rather than ||, so the preview is deleted even when the full issue's deletion
        // already returned true.
        contentDeleted |= deleteIssueContent(issue.getPreviewIssue());
        if (!silent) {
            eventBus.post(new IssueDeletedEvent(issue.getIssueId()));
        }
        return contentDeleted;
    }

    /**
     * The saved tags later become the "tags" parameter in getCategoryTagParams, and the identifier
     * makes getCategorySelectionObservable return DONE.
     */
    public void saveCategorySelection(String identifier, String description) {
        dataService.putString(PurpleResourceIds.pref_kiosk_selected_category_identifier, identifier);
        dataService.putString(PurpleResourceIds.pref_kiosk_selected_category_tags, description);
        categorySelectionStatus = CategorySelectionStatus.DONE;
        // Listeners get onCancelled first, then issue processing starts from the current kiosk.
        notifyCategoryChanged();
        startDownloads();
    }

    public CategorySelectionStatus getCategorySelectionStatus() {
        return categorySelectionStatus;
    }

    public Completable syncCompletable() {
        return Completable.defer(() -> createIssueCleanupCompletable());
    }

    /**
     * Wrapped in defer by syncCompletable, so the kiosk is read at subscription time.
     */
    Completable createIssueCleanupCompletable() {
        return Completable.create(subscriber -> deleteIssuesAndComplete(subscriber));
    }

    /**
     * Removes local data for every issue of the current kiosk the purchases manager reports as
     * unavailable, then completes; with no kiosk it completes at once.
     */
    void deleteIssuesAndComplete(rx.CompletableSubscriber subscriber) {
        // The field is read once, so the loops work on one kiosk even if a sync replaces the field
        // meanwhile.
        Kiosk currentKiosk = kiosk;
        if (currentKiosk != null) {
            for (Publication publication : currentKiosk.getPublications()) {
                List<Issue> issues = publication.getIssues();
                for (Issue issue : issues) {
                    boolean issueAvailable = purchasesManager.isIssueAvailable(issue);
                    if (!issueAvailable) {
                        issueContentManager.deleteIssueContent(issue);
                        String storageKey = issue.getStorageKey();
                        if (bookmarkManager != null) {
                            bookmarkManager.isBookmarked(storageKey);
                        }
                        if (softBookmarkManager != null) {
                            softBookmarkManager.deleteData(storageKey);
                            // Blocks until the last content id is known; if it names the removed
                            // issue, the stored last content id is cleared as well.
                            String bookmarkId = softBookmarkManager.getLastContentId().toBlocking().value();
                            if (bookmarkId != null && storageKey != null && bookmarkId.equals(storageKey)) {
                                // the current soft bookmark was removed
                                softBookmarkManager.clearLastContentId().subscribe();
                            }
                        }
                    }
                }
            }
        }
        subscriber.onCompleted();
    }

    /**
     * Returns an empty map when categories are disabled or no tags were saved.
     */
    final Map<String, String> getCategoryTagParams() {
        Map<String, String> params = new HashMap<>();
        if (configurationManager.isCategoriesEnabled()) {
            String tags = dataService.getString(PurpleResourceIds.pref_kiosk_selected_category_tags, null);
            if (tags != null) {
                params.put("tags", tags);
            }
        }
        return params;
    }

    /**
     * Checks run in order, so an outstanding category selection wins over everything else.
     * Example: status NEEDED with no kiosk gives only onRetry; a loaded kiosk while syncing gives
     * onProgress then onStarted.
     */
    private void notifyListenerState(KioskListener listener) {
        if (categorySelectionStatus == CategorySelectionStatus.NEEDED) {
            listener.onRetry();
        } else if (kiosk == null) {
            listener.onCancelled();
        } else if (syncInProgress) {
            listener.onProgress();
            listener.onStarted();
        } else {
            listener.onProgress();
        }
    }

    /**
     * Soft bookmark data is removed only when the content manager reports that content was
     * deleted.
     */
    private boolean deleteIssueContent(BaseIssue issue) {
        boolean contentDeleted = false;
        if (issueContentManager.deleteIssueContent(issue)) {
            contentDeleted = true;
            if (softBookmarkManager != null) {
                softBookmarkManager.deleteData(issue.getStorageKey());
            }
        }
        return contentDeleted;
    }

    private Observable<CategorySelectionStatus> createCategoryStatusObservable() {
        return Observable.defer(() -> getCategorySelectionObservable());
    }

    /**
     * A saved selection wins over the presence of categories.xml. Example: categories enabled,
     * nothing saved, categories.xml present gives NEEDED; categories disabled gives NOT_NEEDED
     * whatever is saved.
     */
    Observable getCategorySelectionObservable() {
        if (configurationManager.isCategoriesEnabled()) {
            boolean hasCategorySelection = dataService.contains(PurpleResourceIds.pref_kiosk_selected_category_identifier);
            AppResourcesManager appResourcesManager = kioskContext.getAppResourcesManager();
            boolean hasCategoriesXML = appResourcesManager != null && appResourcesManager.hasResource("categories.xml");
            if (hasCategorySelection) {
                return Observable.just(CategorySelectionStatus.DONE);
            } else if (hasCategoriesXML) {
                return Observable.just(CategorySelectionStatus.NEEDED);
            }
        }
        return Observable.just(CategorySelectionStatus.NOT_NEEDED);
    }

    private void notifySyncStarted() {
        // Each notifier iterates a snapshot, so listeners added or removed from a callback do not
        // change the current pass.
        HashSet<KioskListener> iterListeners = new HashSet<>(listeners);
        for (KioskListener l : iterListeners) {
            if (l != null) {
                l.onStarted();
            }
        }
    }

    private void notifySyncFinished() {
        HashSet<KioskListener> iterListeners = new HashSet<>(listeners);
        for (KioskListener l : iterListeners) {
            if (l != null) {
                l.onFinished();
            }
        }
    }

    private void notifySyncError(KioskManager.ErrorType errorType, Exception e) {
        // The error is kept only when a kiosk is loaded, so getLastError can tell a failed refresh
        // from a kiosk that never loaded.
        lastError = kiosk != null ? e : null;
        HashSet<KioskListener> iterListeners = new HashSet<>(listeners);
        for (KioskListener l : iterListeners) {
            if (l != null) {
                l.onFailed(errorType, e);
            }
        }
    }

    private void notifyCategoryChanged() {
        HashSet<KioskListener> iterListeners = new HashSet<>(listeners);
        for (KioskListener l : iterListeners) {
            if (l != null) {
                l.onCancelled();
            }
        }
    }

    final void notifyKioskAvailable() {
        HashSet<KioskListener> iterListeners = new HashSet<>(listeners);
        for (KioskListener l : iterListeners) {
            if (l != null) {
                l.onProgress();
            }
        }
    }

    final void notifyCategorySelectionNeeded() {
        HashSet<KioskListener> iterListeners = new HashSet<>(listeners);
        for (KioskListener l : iterListeners) {
            if (l != null) {
                l.onRetry();
            }
        }
    }


    /**
     * Observable.create runs OldContentMigration once for each subscription, and not before one.
     */
    Observable<Void> syncKiosk(Kiosk syncedKiosk) {

        return Observable.create(new OldContentMigration(this, syncedKiosk));

    }

    /**
     * Appends a suffix, for example "abc" gives "abc_version".
     */
    String versionKey(@Nonnull String key) {
        return key.concat("_version");
    }

    /**
     * With no kiosk the source is empty and the subscriber sees only completion.
     */
    private void startDownloads() {
        Observable<Publication> publicationSource =
                kiosk != null ? Observable.from(kiosk.getPublications())
                        : Observable.empty();

        // Issues of every publication pass through IssueFilter, and each one passing has its
        // content removed silently, without an IssueDeletedEvent, on an io thread before
        // IssueSubscriber gets it on the main thread.
        publicationSource.flatMap(PublicationMapper2.getInstance()).filter(IssueFilter.getInstance())
                .doOnNext(this::removeIssueSilently)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new IssueSubscriber(this));
    }

    /**
     * Logout errors end the stream as a {@link KioskException}.
     */
    static Observable<okhttp3.ResponseBody> toKioskException(Throwable throwable) {
        return Observable.error(new KioskException(throwable));
    }

    /**
     * Kiosk errors are logged and the stream ends without a result.
     */
    static Observable<Kiosk> recoverKioskError(Throwable throwable) {
        logger.warn("Error loading the kiosk: {}", throwable.getMessage(), throwable);
        return Observable.empty();
    }

    /**
     * Emits the publication's issues in list order.
     */
    static Observable<Issue> mapPublication(Publication publication) {
        return Observable.from(publication.getIssues());
    }

    /**
     * A subscription is known by its product id.
     */
    static String mapToDataSet(Subscription subscription) {
        return subscription.getProductId();
    }

    void removeIssueSilently(Issue newIssue) {
        removeIssueAndNotify(newIssue, true);
    }

    /**
     * Shows the kiosk to the listeners, after a login for example, and refreshes it, since the
     * accessible issues may have changed.
     */
    public void openKiosk() {
        notifyKioskAvailable();
        refresh();
    }

    public boolean isSyncing() {
        return syncInProgress;
    }

    public void addContentPackage(ContentPackage contentPackage) {
        issueContentManager.installPackage(contentPackage);
    }

    /**
     * Forwards progress for the content identified by the given identifier to the issue content
     * manager.
     */
    @Override
    public void updateProgress(String identifier, int progress) {
        issueContentManager.updateProgress(identifier, progress);
    }

    public void updateLastRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
    }

    @Nullable
    public Exception getLastError() {
        return lastError;
    }

    /**
     * Resets only the stored error; listeners are not notified.
     */
    public void clearError() {
        lastError = null;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
