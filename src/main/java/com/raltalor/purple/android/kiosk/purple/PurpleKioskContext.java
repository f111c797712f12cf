/*
 * Connects the Purple kiosk to the app: it builds a Dagger object graph, injects itself, then
 * answers action URLs, content access checks, menu filtering, push intents and kiosk events.
 * initialize must run first, since objectGraph and every injected field stay null until then.
 * onCreateWithCallback runs the base set-up with a wrapped callback and runs setUpServices on the
 * io scheduler; setUpServices registers this object with the push, action URL and menu managers
 * when they are present. Most decisions depend on getAppType: single-issue apps hide the kiosk
 * screens, refresh the kiosk at most once per 24 hours and offer an update when the first issue is
 * outdated.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.raltalor.purple.android.app.purple.kiosk.KioskLauncher;
import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ContentAccessCheck;
import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.menu.AppMenuEntryFilter;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.RawIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.kiosk.BaseKioskFragment;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.PushListener;
import com.raltalor.purple.android.kiosk.ResultCallback;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.entitlement.LoginMode;
import com.raltalor.purple.android.kiosk.purple.categories.KioskCategoryChooserDialogFragment;
import com.raltalor.purple.android.kiosk.purple.channels.KioskChannelFeedFragment;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.navigation.NavigationToIssuePreviewAction;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueOpenFailedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssueOpenedEvent;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssuePreviewOpenedEvent;
import com.raltalor.purple.android.presenter.PresenterActivity;

import dagger.ObjectGraph;

import de.psdev.asyncotto.EventBus;
import de.psdev.licensesdialog.model.Notice;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.Observable;

/**
 * Purple-specific implementation of {@link KioskContext}.
 */
public class PurpleKioskContext extends KioskContext implements ActionUrlHandler, ContentAccessCheck, AppMenuEntryFilter,
        OnDialogFragmentListener, KioskListener, PushListener, de.psdev.stabbedandroid.Injector {

    /**
     * Package-visible so that the static helpers below, such as handleError, log under this class.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(PurpleKioskContext.class);

    /**
     * Null until initialize; inject and getObjectGraph rely on it being set.
     */
    protected ObjectGraph objectGraph;

    /**
     * Cache for getLicenseNotices, built on first use.
     */
    private Collection<Notice> notices;

    /**
     * This and the other injected fields are set by objectGraph.inject in initialize and are null
     * before it.
     */
    @Inject
    EventBus eventBus;

    @Inject
    KioskConfigurationManager kioskConfigurationManager;

    @Inject
    EntitlementManager entitlementManager;

    @Inject
    IssueContentManager issueContentManager;

    @Inject
    KioskPurchasesManager kioskPurchasesManager;

    @Inject
    PurpleKioskManager purpleKioskManager;

    @Inject
    PersistentDataService persistentDataService;

    @Inject
    KioskFragmentFactory kioskFragmentFactory;

    @Inject
    SecurePersistentDataService securePersistentDataService;

    @Inject
    KioskRepository kioskRepository;

    /**
     * Reacts to unhandled events such as {@link NewKioskEvent}.
     */
    private final KioskUnhandledEventSubscriber eventListener = new KioskUnhandledEventSubscriber(this);

    /**
     * Only stores the application; no injection happens here, so initialize has to be called
     * before any other method.
     */
    public PurpleKioskContext(Application application) {
        super(application);
    }

    /**
     * Creates the object graph and injects this context.
     */
    @Override
    public void initialize() {
        // The graph must exist before injecting this object. The access check is handed to the
        // delegate only after injection, because checkAccess uses the injected managers. The
        // delegate comes from the superclass and may be null.
        objectGraph = createObjectGraph();
        objectGraph.inject(this);
        if (contentAccessCheckDelegate != null) {
            contentAccessCheckDelegate.setAccessCheck(this);
        }
    }

    @Override
    public void onCreateWithCallback(ResultCallback resultCallback) {
        // didCallbackFinish marks the end of setUpServices. didResultCallbackFinish is handed to
        // the adapter together with didCallbackFinish, so both sides can see each other's state.
        final AtomicBoolean didCallbackFinish = new AtomicBoolean(false);
        final AtomicBoolean didResultCallbackFinish = new AtomicBoolean(false);
        final ResultCallback adaptedResultCallback = new OnCreateCallbackAdapter(this, didResultCallbackFinish,
                didCallbackFinish, resultCallback);
        // The base set-up reports through the adapter rather than straight to resultCallback.
        super.onCreateWithCallback(adaptedResultCallback);
        // services are set up on a background scheduler, the result is reported back afterwards
        Completable.fromAction(this::setUpServices).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                () -> {
                    // Runs on the main thread because of observeOn. If the base set-up has not yet
                    // set its flag, nothing is reported here; the flag stays set for the adapter,
                    // which holds the same AtomicBoolean.
                    didCallbackFinish.set(true);
                    if (didResultCallbackFinish.get()) {
                        resultCallback.onSuccess();
                    }
                },
                throwable -> {
                    // Failures skip the flags: onError reaches the original callback whatever the
                    // base set-up did. Only the message is logged, and the throwable is passed on
                    // as the exception's cause.
                    LOGGER.warn("Error during onCreate: {}", throwable.getMessage());
                    resultCallback.onError(new Exception(throwable));
                });
    }

    /**
     * Runs on an io thread, so every step here runs off the main thread. The device id is stored
     * before the kiosk is loaded. The push, action URL and menu managers come from the superclass
     * and may be absent, so each registration is skipped when its manager is null.
     */
    void setUpServices() {
        securePersistentDataService.setDeviceId(deviceIdManager.getDeviceId());
        initImageCache(application);
        purpleKioskManager.loadKiosk();
        if (pushManager != null) {
            pushManager.registerPushListener(this);
        }
        if (actionUrlManager != null) {
            actionUrlManager.addActionUrlHandler(this);
        }
        if (appMenuManager != null) {
            appMenuManager.addFilter(this);
        }
        // Only single-issue apps listen for kiosk events, which drive the update dialog in
        // onFinished.
        if (getAppType() == AppType.SINGLE_ISSUE) {
            purpleKioskManager.addKioskListener(this);
        }
    }

    @Override
    public String getAppName() {
        return "PurpleKiosk";
    }

    @Override
    public Map<String, String> getProperties() {
        final Map<String, String> properties = new HashMap<>();
        // Both values are resource strings; for example "3.1" and "a1b2" give the entry "Kiosk" →
        // "3.1 (a1b2)".
        final String kioskVersion = application.getString(PurpleResourceIds.purple_kiosk_version);
        final String scmVersion = application.getString(PurpleResourceIds.purple_kiosk_scm_version);
        final String formattedVersion = String.format("%s (%s)", kioskVersion, scmVersion);
        properties.put("Kiosk", formattedVersion);
        return properties;
    }

    @Override
    public Collection<Notice> getLicenseNotices() {
        // Built once by joining three raw license resources in the order base, purple API, purple;
        // later calls reuse the list. Callers receive a read-only view, so they cannot change the
        // cache.
        if (notices == null) {
            Resources resources = application.getResources();
            notices = com.google.common.collect.Lists.newArrayList(com.google.common.collect.Iterables.concat(
                    loadNotices(resources, RawIds.licenses_kiosk_base),
                    loadNotices(resources, RawIds.licenses_kiosk_purple_api),
                    loadNotices(resources, RawIds.licenses_kiosk_purple)));
        }
        return Collections.unmodifiableCollection(notices);
    }

    @Override
    public Class<? extends BaseKioskFragment> getFragmentClass() {
        final Class<? extends BaseKioskFragment> fragmentClass;
        try {
            // An IllegalArgumentException raised while reading the app type is rethrown as
            // IllegalStateException. Every type other than SINGLE_ISSUE gets the regular kiosk
            // fragment.
            final AppType appType = getAppType();
            switch (appType) {
                case SINGLE_ISSUE:
                    fragmentClass = PurpleSingleIssueKioskFragment.class;
                    break;
                default:
                    fragmentClass = PurpleKioskFragment.class;
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("Unknown app type", e);
        }
        return fragmentClass;
    }

    @Override
    public void inject(Object object) {
        // Throws a NullPointerException if called before initialize has created the graph.
        objectGraph.inject(object);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    @Override
    public void onIntentReceived(Intent intent) {
        Bundle data = intent.getExtras();
        // The type arrives as a string extra. A missing or unparsable value becomes -1, and only 0
        // is acted on; for example "0" posts a NewKioskEvent, while "abc" is ignored.
        String typeString = data.getString("type", "-1");
        int type = AppUtils.parseIntOrDefault(typeString, -1);
        switch (type) {
            case 0:
                // eventListener is registered just before posting so it can receive the event;
                // onBusEvent unregisters it again.
                eventBus.register(eventListener);
                eventBus.post(new NewKioskEvent());
                break;
        }
    }

    @Override
    public boolean handleActionUrl(Uri uri) {
        String urlString = uri.toString();
        // Checks run in order and the first match wins; matches() needs the whole URL to fit the
        // pattern. Single-issue apps skip the kiosk block and only check the external id and id
        // patterns.
        Matcher openByIdMatcher = PurpleKioskContext.PATTERN_OPEN_ISSUE_BY_ID.matcher(urlString);
        Matcher openByIdAndPageIdMatcher = PurpleKioskContext.PATTERN_OPEN_ISSUE_BY_ID_AND_PAGE_ID.matcher(urlString);
        Matcher openByExternalIdMatcher = PurpleKioskContext.PATTERN_OPEN_ISSUE_BY_EXTERNAL_ID.matcher(urlString);
        Matcher openDetailsByIdMatcher = PurpleKioskContext.PATTERN_OPEN_ISSUE_DETAIL_BY_ID.matcher(urlString);
        Matcher purchaseMatcher = PurpleKioskContext.PATTERN_PURCHASE.matcher(urlString);
        boolean channelEnabled = kioskConfigurationManager.isChannelsEnabled();
        boolean entitlementEnabled = kioskConfigurationManager.isEntitlementEnabled();
        final boolean showKiosk = getAppType() != AppType.SINGLE_ISSUE;
        Activity currentActivity = getCurrentActivity();
        if (showKiosk) {
            Matcher subscriptionsMatcher = PurpleKioskContext.PATTERN_OPEN_SUBSCRIPTIONS.matcher(urlString);
            if (subscriptionsMatcher.matches()) {
                Fragment defaultFragment = kioskFragmentFactory.createDefaultFragment();
                openFragment(defaultFragment);
                return true;
            }
            // The channel feed URL is handled only when channels are enabled; otherwise the URL
            // falls through to the later patterns.
            if (channelEnabled) {
                Matcher matcher = PurpleKioskContext.PATTERN_OPEN_CHANNEL_FEED.matcher(urlString);
                if (matcher.matches()) {
                    KioskChannelFeedFragment fragment = KioskChannelFeedFragment.newInstance();
                    openFragment(fragment);
                    return true;
                }
            }
            Matcher changeCategoryMatcher = PATTERN_CHANGE_KIOSK_CATEGORY.matcher(urlString);
            if (changeCategoryMatcher.matches()) {
                KioskCategoryChooserDialogFragment kioskCategoryChooserDialogFragment = KioskCategoryChooserDialogFragment.newInstance();
                openFragment(kioskCategoryChooserDialogFragment);
                return true;
            }
            Matcher openKioskMatcher = PATTERN_ACTION_OPEN_KIOSK.matcher(urlString);
            if (openKioskMatcher.matches()) {
                BaseKioskFragment kioskFragment = KioskFragment.newInstance();
                openFragment(kioskFragment);
                return true;
            }
            if (openDetailsByIdMatcher.matches()) {
                String issueId = openDetailsByIdMatcher.group(1);
                openIssueDetails(issueId);
                return true;
            }
            // A purchase URL counts as handled even when no activity is available and only a
            // warning is logged.
            if (purchaseMatcher.matches()) {
                String issueId = purchaseMatcher.group(1);

                if (currentActivity != null) {
                    kioskPurchasesManager.startPurchase(currentActivity, issueId);
                } else {
                    PurpleKioskContext.LOGGER.warn("No activity available for purchase: {}", issueId);
                }

                return true;
            }
            // The login URL is handled only when entitlement is enabled, opening the login
            // fragment in manual mode.
            if (entitlementEnabled) {
                boolean openLogin = PATTERN_KIOSK_ENTITLEMENT_OPEN.matcher(urlString).matches();
                if (openLogin) {
                    Fragment fragment = kioskFragmentFactory.createLoginFragment(LoginMode.MANUAL_LOGIN);
                    openFragment(fragment);
                    return true;
                }
            }
        }
        if (openByExternalIdMatcher.matches()) {
            String externalId = openByExternalIdMatcher.group(1);
            // A found issue opens with its content when it is current or a channel issue;
            // otherwise its preview is shown.
            Issue issue = IssueUtils.findIssue(purpleKioskManager.getKiosk(), externalId);
            if (issue != null) {
                if (issueContentManager.isCurrent(issue) || IssueUtils.isChannelIssue(issue)) {
                    openIssueWithContent(issue, null);
                } else {
                    openIssuePreview(issue);
                }
                return true;
            } else {
                // For an unknown external id, a missing or empty fallback_url leaves the URL
                // unhandled. With target=_blank the fallback opens through ActivityUtils.openUrl,
                // and the URL counts as handled even without an activity. Any other target needs a
                // ContentNavigator activity, or false is returned.
                String fallbackUrl = uri.getQueryParameter("fallback_url");
                if (TextUtils.isEmpty(fallbackUrl)) {
                    return false;
                }
                String target = uri.getQueryParameter("target");
                if ("_blank".equals(target)) {
                    if (currentActivity != null) {
                        ActivityUtils.openUrl(currentActivity, fallbackUrl);
                    } else {
                        PurpleKioskContext.LOGGER.warn("No activity available for open external url: {}", fallbackUrl);
                    }
                } else {
                    if (currentActivity instanceof ContentNavigator) {
                        ContentNavigator contentNavigator = (ContentNavigator) currentActivity;
                        contentNavigator.showMessage(fallbackUrl);
                    } else {
                        return false;
                    }
                }
                return true;
            }
        }
        if (openByIdMatcher.matches()) {
            String issueId;
            // When the URL also matches the id-and-page pattern, the issue id comes from that
            // pattern's first group. The id "current", in any case, is left unhandled. The result
            // of openIssueById is ignored, so a failed open still returns true.
            if (openByIdAndPageIdMatcher.matches()) {
                issueId = openByIdAndPageIdMatcher.group(1);
            } else {
                issueId = openByIdMatcher.group(1);
            }
            if (!"current".equalsIgnoreCase(issueId)) {
                openIssueById(issueId, urlString);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Limits refreshes to one per 24 hours while a PresenterActivity resumes. The stored time
        // defaults to 0, so the first check always refreshes. Example: a last check 25 h ago gives
        // 90,000,000 ms > 86,400,000 and triggers a refresh, while 3 h ago is skipped. The time is
        // stored before refresh runs, so the next check waits 24 hours whatever the refresh
        // outcome.
        if (getAppType() == AppType.SINGLE_ISSUE) {
            if (activity instanceof PresenterActivity) {
                final int E_KEY = PurpleResourceIds.pref_last_single_issue_kiosk_check;
                long since = persistentDataService.getLong(E_KEY, 0L);
                long sinceMillis = System.currentTimeMillis() - since;
                PurpleKioskContext.LOGGER.debug("Millis since last check: {}, in minutes {}", sinceMillis,
                        TimeUnit.MILLISECONDS.toMinutes(sinceMillis));
                if (sinceMillis > TimeUnit.HOURS.toMillis(24)) {
                    persistentDataService.putLong(E_KEY, System.currentTimeMillis());
                    purpleKioskManager.refresh();
                } else {
                    PurpleKioskContext.LOGGER.debug("Skipping update check, only {} millis elapsed since last check", sinceMillis);
                }
            }
        }
    }

    /**
     * This and the other empty KioskListener callbacks below ignore the event; onFinished is the
     * only kiosk callback with a body.
     */
    @Override
    public void onStarted() {
    }

    @Override
    public void onFinished() {
        // After a kiosk load in a single-issue app with a PresenterActivity in front, the first
        // issue of the first publication is read on an io thread and passed to showUpdateDialog on
        // the main thread. A publication with no issues emits nothing, so no dialog appears.
        if (getAppType() == AppType.SINGLE_ISSUE) {
            Activity activity = getCurrentActivity();
            if (activity instanceof PresenterActivity) {
                kioskRepository.getPublications().take(1).subscribeOn(rx.schedulers.Schedulers.io()).flatMap(
                        (Publication publication) -> Observable.from(publication.getIssues()).take(1))
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showUpdateDialog);
            }
        }
    }

    @Override
    public void onFailed(KioskManager.ErrorType errorType, Exception e) {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public boolean accept(AppMenuEntry entry) {
        // Returns the blacklist flag: the kiosk entry is blacklisted in single-issue apps, and the
        // feed entry when channels are disabled or the app is single-issue. Every other key gives
        // false.
        boolean isSingleIssue = getAppType() == AppType.SINGLE_ISSUE;
        boolean blackList = false;
        String key = entry.getKey();
        if ("purple://kiosk/open".equals(key)) {
            blackList = isSingleIssue;
        } else if ("purple://kiosk/category/chooser/open".equals(key)) {
            // The chooser entry is kept only when categories are enabled and categories.xml
            // exists; without a resources manager the file is null, so the entry is blacklisted.
            File categoriesFile = appResourcesManager != null ? appResourcesManager.getFile("categories.xml") : null;
            boolean isCategoriesEnabled = kioskConfigurationManager.isCategoriesEnabled()
                    && categoriesFile != null
                    && categoriesFile.exists();
            blackList = !isCategoriesEnabled;
        } else if ("purple://kiosk/feed/open".equals(key)) {
            blackList = !kioskConfigurationManager.isChannelsEnabled() || isSingleIssue;
        }
        return blackList;
    }

    @Override
    public boolean checkAccess(String url) {
        // The last path segment of the URL is used as the lookup key. Access is granted only when
        // an issue is found and purchased, so an unknown URL yields false.
        BaseIssue foundIssue = IssueUtils.findAnyIssue(purpleKioskManager.getKiosk(), SlashPathUtils.suffix(url));
        return foundIssue != null && kioskPurchasesManager.isIssuePurchased(foundIssue);
    }

    @Override
    public void denyAccess(String url) {
        BaseIssue foundIssue = IssueUtils.findAnyIssue(purpleKioskManager.getKiosk(), SlashPathUtils.suffix(url));
        // Only a full Issue gets the paid-issue dialog; for a preview issue or no match nothing is
        // shown.
        if (foundIssue instanceof Issue) {
            Issue issue = (Issue) foundIssue;
            openFragment(PaidIssueDialogFragment.newInstance(issue, false));
        }
    }

    @Override
    public void onDialogResult(DialogFragment fragment, @OnDialogFragmentListener.DialogResult int result) {
    }

    /**
     * Any DeadEvent unregisters eventListener, but only an unhandled NewKioskEvent shows the
     * notification.
     */
    protected void onBusEvent(com.squareup.otto.DeadEvent event) {
        Object object = event.event;
        eventBus.unregister(eventListener);
        if (object instanceof NewKioskEvent) {
            showNewContentNotification();
        }
    }

    public KioskConfigurationManager getKioskConfigurationManager() {
        return kioskConfigurationManager;
    }

    @Override
    public IssueContentManager getIssueContentManager() {
        return issueContentManager;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // The base class sees the result first, then the purchases manager, which is given every
        // result.
        kioskPurchasesManager.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public KioskPurchasesManager getPurchasesManager() {
        return kioskPurchasesManager;
    }

    @Override
    public KioskManager getKioskManager() {
        return purpleKioskManager;
    }

    public KioskFragmentFactory getKioskFragmentFactory() {
        return kioskFragmentFactory;
    }

    @VisibleForTesting
    public static void initImageCache(Context context) {
        // Static so tests can call it with any Context; setUpServices calls it on an io thread.
        // The folder sits under the app cache dir, and the result of mkdirs is not checked.
        File cacheDir = context.getCacheDir();
        File diskCacheDir = new File(cacheDir, "purpleKioskImageCache");

        if (!diskCacheDir.exists()) {
            diskCacheDir.mkdirs();
        }

        // The disk cache has no size limit, so cached images are kept until the cache directory is
        // cleared.
        com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache discCache = new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(diskCacheDir);

        DisplayImageOptions options = DisplayOptions.defaultDisplayOptions().build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .diskCache(discCache)
                .build();

        // Configures the PurpleImageLoader singleton with the default display options and this
        // disk cache.
        PurpleImageLoader.getInstance().init(config);
    }

    protected AppType getAppType() {
        // Reads the app type resource on every call instead of caching it.
        return AppType.fromString(application.getString(PurpleResourceIds.app_type));
    }

    @Nonnull
    @VisibleForTesting
    protected ObjectGraph createObjectGraph() {
        // Protected and marked for testing, so subclasses can supply a different graph.
        // KioskBaseModule receives this context.
        return ObjectGraph.create(new DefaultAndroidApplicationModule(application), new KioskBaseModule(this));
    }

    private void showNewContentNotification() {
        Application application = this.application;
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(application);
        // Tapping the notification opens the target activity with EXTRA_REFRESH_KIOSK set.
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance instead of stacking a new one.
        Intent intent = new Intent(application, targetActivityClass);
        intent.putExtra("EXTRA_REFRESH_KIOSK", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_UPDATE_CURRENT, an existing pending intent keeps its
        // identity and only has its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(application.getString(PurpleResourceIds.notification_new_content_available_android));
        builder.setSmallIcon(application.getApplicationInfo().icon);
        builder.setAutoCancel(true);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(
                application.getString(PurpleResourceIds.notification_tap_to_view_android)));
        // A fixed notification id makes each new notification replace the previous one.
        NotificationManagerCompat.from(application).notify(ViewIds.kiosk_notification, builder.build());
    }

    /**
     * A current issue opens with content. Otherwise a PreviewIssue is resolved to its full Issue:
     * channel issues open directly, and others show the preview. An unknown id is tracked as a
     * failed open, shown in a dialog and logged. Returns true only when something was opened or
     * the preview was shown.
     */
    private boolean openIssueById(@Nonnull String issueId, @Nonnull String action) {
        BaseIssue issue = IssueUtils.findAnyIssue(purpleKioskManager.getKiosk(), issueId);
        if (issue != null) {
            if (issueContentManager.isCurrent(issue)) {
                return openIssueWithContent(issue, action);
            } else {
                Issue realIssue = null;
                if (issue instanceof PreviewIssue) {
                    realIssue = ((PreviewIssue) issue).getIssue();
                } else if (issue instanceof Issue) {
                    realIssue = (Issue) issue;
                }
                if (realIssue != null) {
                    if (IssueUtils.isChannelIssue(realIssue)) {
                        // Passes true where openIssueWithContent passes the purchase state. The
                        // arguments come from realIssue, while path, version and title come from
                        // the found issue, which may be the preview.
                        Bundle args = IssueUtils.createChannelArguments(realIssue, action, true);
                        Bundle extras = IssueUtils.createExtrasBundle(metadataManager.getAllMetadata(), realIssue);
                        args.putBundle("EXTRA_CONTENT_METADATA", extras);

                        String path = issue.getStorageKey();
                        String title = issue.getDisplayName();
                        boolean opened = openContent(path, issue.getVersion(), title, args);
                        if (opened) {
                            // Tracking is optional, so a missing service only skips the event.
                            KioskTrackingService trackingService = getTrackingService();
                            if (trackingService != null) {
                                trackingService.trackIssueView(new IssueOpenedEvent(issue));
                            }
                            return true;
                        }
                    } else {
                        openIssuePreview(realIssue);
                        return true;
                    }
                }
            }
        } else {
            notifyIssueNotFound(issueId);
            showIssueNotFoundDialog();
            PurpleKioskContext.LOGGER.warn("Issue with id {} could not be found for opening.", issueId);
        }
        return false;
    }

    private void openIssuePreview(Issue issue) {
        KioskFragment fragment = KioskFragment.newInstanceWithAction(new NavigationToIssuePreviewAction(issue));
        openFragment(fragment);
    }

    private void openIssueDetails(String issueId) {
        // A preview id is mapped to its full issue, so the details always show a full Issue.
        BaseIssue issue = IssueUtils.findAnyIssue(purpleKioskManager.getKiosk(), issueId);
        if (issue instanceof PreviewIssue) {
            issue = ((PreviewIssue) issue).getIssue();
        }

        if (issue instanceof Issue) {
            openIssuePreview((Issue) issue);
        } else {
            notifyIssueNotFound(issueId);
            showIssueNotFoundDialog();
            PurpleKioskContext.LOGGER.warn("Issue with id {} could not be found for opening issue details.", issueId);
        }
    }

    private boolean openIssueWithContent(BaseIssue issue, String action) {
        boolean paid = issue.isPaid();
        boolean purchased = kioskPurchasesManager.isIssuePurchased(issue);
        boolean openedAsUrl;
        // A paid issue that is not purchased is routed to denyAccess with its storage key, which
        // looks the issue up again by the key's last segment, and false is returned.
        if (paid && !purchased) {
            denyAccess(issue.getStorageKey());
            openedAsUrl = false;
        } else {
            Bundle args;
            // Channel issues get channel arguments; all others get issue arguments with no jump
            // target.
            if (issue instanceof Issue && IssueUtils.isChannelIssue((Issue) issue)) {
                args = IssueUtils.createChannelArguments((Issue) issue, action, purchased);
            } else {
                args = IssueUtils.createIssueArgumentsWithJump(issue, null, action, purchased);
            }
            final Bundle extras = IssueUtils.createExtrasBundle(metadataManager.getAllMetadata(), issue);
            args.putBundle("EXTRA_CONTENT_METADATA", extras);
            String path = issue.getStorageKey();
            String title = issue.getDisplayName();
            openedAsUrl = openContent(path, issue.getVersion(), title, args);
            // Views are tracked only after a successful open: an Issue as opened, and a
            // PreviewIssue as a preview of its full issue.
            if (openedAsUrl && trackingService != null) {
                if (issue instanceof Issue) {
                    trackingService.trackIssueView(new IssueOpenedEvent(issue));
                } else if (issue instanceof PreviewIssue) {
                    trackingService.trackIssueView(new IssuePreviewOpenedEvent(((PreviewIssue) issue).getIssue()));
                }
            }
        }
        return openedAsUrl;
    }

    private void showIssueNotFoundDialog() {
        Activity activity = getCurrentActivity();
        // The dialog is shown over the current activity, with a title and an OK button whose null
        // listener only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        int issueNotFoundTitle = PurpleResourceIds.dialog_issue_not_found_title;
        builder.setTitle(issueNotFoundTitle);
        builder.setNegativeButton(PurpleResourceIds.ok, null);
        builder.show();
    }

    private void notifyIssueNotFound(String issueId) {
        // Records the failed lookup only when a tracking service is present.
        if (trackingService != null) {
            trackingService.trackIssueView(new IssueOpenFailedEvent(issueId));
        }
    }

    private void showUpdateDialog(Issue issue) {
        // Only an OUTDATED issue gets the dialog: Download restarts the app through restartApp,
        // and skip just dismisses it.
        if (issueContentManager.getIssueState(issue) == IssueState.OUTDATED) {
            Activity activity = getCurrentActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(PurpleResourceIds.single_issue_update_title);
            builder.setMessage(PurpleResourceIds.single_issue_update_message);
            builder.setPositiveButton(PurpleResourceIds.download, this::restartApp);
            builder.setNegativeButton(PurpleResourceIds.single_issue_skip_update, null);
            builder.show();
        }
    }

    /**
     * The kiosk context of the running application, for objects that are not injected.
     *
     * @throws UnsupportedOperationException outside a {@link KioskLauncher} application with a
     *                                       PurpleKioskContext
     */
    static PurpleKioskContext from(Context context) {
        // The application context is checked, so any context of the app can be passed in.
        final Context app = context.getApplicationContext();
        if (app instanceof KioskLauncher) {
            final KioskContext kioskContext = ((KioskLauncher) app).getKioskContext();
            if (kioskContext instanceof PurpleKioskContext) {
                return (PurpleKioskContext) kioskContext;
            }
        }
        throw new UnsupportedOperationException("This only works with a PurpleKioskContext");
    }

    /**
     * Reports success once the base set-up has finished, see {@link OnCreateCallbackAdapter}.
     */
    static void handleCompletion(AtomicBoolean baseFinished, ResultCallback callback) {
        // Reports success only when baseFinished is set; otherwise it does nothing, like the
        // completion handler in onCreateWithCallback.
        if (baseFinished.get()) {
            callback.onSuccess();
        }
    }

    static void handleError(ResultCallback callback, Throwable throwable) {
        // Logs only the message and passes the throwable on as the cause, like the error handler
        // in onCreateWithCallback.
        LOGGER.warn("Error during onCreate: {}", throwable.getMessage());
        callback.onError(new Exception(throwable));
    }

    /**
     * Offers the update of the given issue of a single-issue app.
     */
    static void recordError(PurpleKioskContext context, Issue issue) {
        // Delegates to showUpdateDialog, so the dialog appears only for an outdated issue.
        context.showUpdateDialog(issue);
    }

    /**
     * The first issue of the publication, or nothing for an empty publication.
     */
    static Observable<Issue> mapToIssue(Publication publication) {
        // Matches the flatMap step in onFinished.
        return Observable.from(publication.getIssues()).take(1);
    }

    /**
     * Its signature fits DialogInterface.OnClickListener, so it can serve as the Download button's
     * listener. It does nothing without a current activity; otherwise it starts the target
     * activity with CLEAR_TOP and SINGLE_TOP and finishes the current one.
     */
    void restartApp(DialogInterface dialogInterface, int i) {
        if (getCurrentActivity() != null) {
            Class targetActivityClass = PurpleKioskContext.this.targetActivityClass;
            Intent intent = new Intent(getCurrentActivity(), targetActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ActivityUtils.startActivityWithFade(getCurrentActivity(), intent);
            getCurrentActivity().finish();
        }
    }
}
