/*
 * App-wide holder for the kiosk's services: content, ads, push, bookmarks, settings, users,
 * metadata and tracking are set through setters, and subclasses supply the purchase, kiosk and
 * issue managers. It registers itself for Application lifecycle callbacks and keeps a stack of
 * live activities, with the most recently created, started or resumed one on top. openFragment and
 * openContentWithTransition act on that top activity. initialize(callback) calls
 * onCreateWithCallback, which reports success at once unless a subclass overrides it.
 */
package com.raltalor.purple.android.kiosk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.RawRes;
import android.support.v4.app.Fragment;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.AppResourcesManager;
import com.raltalor.purple.android.app.ContentAccessCheckDelegate;
import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.TransitionType;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.exceptions.ReasonException;
import com.raltalor.purple.android.app.ads.AdsManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.content.ContentManager;

import de.psdev.licensesdialog.NoticesXmlParser;
import de.psdev.licensesdialog.model.Notice;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class KioskContext implements Application.ActivityLifecycleCallbacks {

    protected final Application application;
    /**
     * Each tracked activity appears once, from onActivityCreated until onActivityDestroyed; the
     * top is what getCurrentActivity returns.
     */
    private final Stack<Activity> activityStack;
    /**
     * Read only by openFragment's intent fallback, so it must be set before that path can run.
     */
    protected Class<? extends Activity> targetActivityClass;
    /**
     * Starts as a no-op service, so callers can track events before a real service is set.
     */
    protected KioskTrackingService trackingService;
    protected ContentManager contentManager;
    @Nullable
    protected AdsManager adsManager;
    @Nullable
    protected PushManager pushManager;
    @Nullable
    protected SoftBookmarkManager softBookmarkManager;
    @Nullable
    protected SettingsManager settingsManager;
    @Nullable
    protected ActionUrlManager actionUrlManager;
    @Nullable
    protected AppMenuManager appMenuManager;
    @Nullable
    protected BookmarkManager bookmarkManager;
    @Nullable
    protected AppResourcesManager appResourcesManager;
    @Nullable
    protected DeviceIdManager deviceIdManager;
    @Nullable
    protected ContentAccessCheckDelegate contentAccessCheckDelegate;
    @Nullable
    protected UserManager userManager;
    @Nullable
    protected MetadataManager metadataManager;

    /**
     * Registering here means only activities created after construction enter the stack; earlier
     * ones are never tracked.
     */
    protected KioskContext(Application application) {
        this.application = application;
        this.trackingService = new NoOpKioskTrackingService();
        this.activityStack = new Stack<>();
        this.application.registerActivityLifecycleCallbacks(this);
    }

    public void initialize() {
        // nothing to initialize by default
    }

    /**
     * Sets up what the kiosk needs once the app's other managers are set; the callback hears of
     * success or failure.
     */
    public void initialize(ResultCallback callback) {
        onCreateWithCallback(callback);
    }

    /**
     * Nothing to set up by default, so success is reported at once.
     */
    public void onCreateWithCallback(ResultCallback callback) {
        notifySuccess(callback);
    }

    public void validate() throws ReasonException {
        // nothing to validate by default
    }

    /**
     * Calls straight through, so the callback must not be null.
     */
    public void notifySuccess(ResultCallback callback) {
        callback.onSuccess();
    }

    public void setTargetActivityClass(Class<? extends Activity> targetActivityClass) {
        this.targetActivityClass = targetActivityClass;
    }

    public void setPushManager(@Nullable PushManager pushManager) {
        this.pushManager = pushManager;
    }

    @Nullable
    public KioskTrackingService getTrackingService() {
        return trackingService;
    }

    public void setTrackingService(KioskTrackingService trackingService) {
        this.trackingService = trackingService;
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }

    public void setAdsManager(@Nullable AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Nullable
    public SoftBookmarkManager getSoftBookmarkManager() {
        return softBookmarkManager;
    }

    public void setSoftBookmarkManager(@Nullable SoftBookmarkManager softBookmarkManager) {
        this.softBookmarkManager = softBookmarkManager;
    }

    public ContentManager getContentManager() {
        return contentManager;
    }

    public void setContentManager(@Nullable ContentManager contentManager) {
        this.contentManager = contentManager;
    }

    @Nullable
    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    public void setSettingsManager(@Nullable SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Nullable
    public ActionUrlManager getActionUrlManager() {
        return actionUrlManager;
    }

    public void setActionUrlManager(ActionUrlManager actionUrlManager) {
        this.actionUrlManager = actionUrlManager;
    }

    @Nullable
    public AppMenuManager getAppMenuManager() {
        return appMenuManager;
    }

    public void setAppMenuManager(AppMenuManager appMenuManager) {
        this.appMenuManager = appMenuManager;
    }

    @Nullable
    public BookmarkManager getBookmarkManager() {
        return bookmarkManager;
    }

    public void setBookmarkManager(BookmarkManager bookmarkManager) {
        this.bookmarkManager = bookmarkManager;
    }

    @Nullable
    public AppResourcesManager getAppResourcesManager() {
        return appResourcesManager;
    }

    public void setAppResourcesManager(AppResourcesManager appResourcesManager) {
        this.appResourcesManager = appResourcesManager;
    }

    @Nullable
    public DeviceIdManager getDeviceIdManager() {
        return deviceIdManager;
    }

    public void setDeviceIdManager(@Nullable DeviceIdManager deviceIdManager) {
        this.deviceIdManager = deviceIdManager;
    }

    public void setContentAccessCheckDelegate(ContentAccessCheckDelegate contentAccessCheckDelegate) {
        this.contentAccessCheckDelegate = contentAccessCheckDelegate;
    }

    public void setUserManager(@Nullable UserManager userManager) {
        this.userManager = userManager;
    }

    @Nullable
    public UserManager getUserManager() {
        return userManager;
    }

    public void setMetadataManager(@Nullable MetadataManager metadataManager) {
        this.metadataManager = metadataManager;
    }

    @Nullable
    public MetadataManager getMetadataManager() {
        return metadataManager;
    }

    public abstract KioskPurchasesManager getPurchasesManager();

    /**
     * Three cases: if the top activity is a KioskActivity, the fragment is shown in place; if it
     * is some other activity, targetActivityClass is launched with the fragment's class name and
     * arguments as extras; with no activity, only a warning is logged.
     */
    public void openFragment(Fragment fragmentToOpen) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof KioskActivity) {
            ((KioskActivity) currentActivity).showFragment(fragmentToOpen);
        } else if (currentActivity != null) {
            // start an intent instead

            String targetFragmentClass = fragmentToOpen.getClass().getName();
            // May be null when the fragment was given no arguments; the extra then holds null.
            Bundle targetArgs = fragmentToOpen.getArguments();

            Intent launch = new Intent(currentActivity, targetActivityClass);
            launch.putExtra("EXTRA_TARGET_FRAGMENT_CLASSNAME", targetFragmentClass);
            launch.putExtra("EXTRA_TARGET_FRAGMENT_ARGS", targetArgs);
            // With CLEAR_TOP plus SINGLE_TOP, an existing instance of the target activity in the
            // task gets the intent through onNewIntent, and the activities above it are finished
            // instead of a second instance being stacked.
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            currentActivity.startActivity(launch);
        } else {
            logger.warn("No Activity-Context available to open fragment: {}", fragmentToOpen);
        }
    }

    public boolean openContent(String id, Integer targetPage, @Nullable String targetFragmentClass, Bundle fragmentArguments) {
        // Use the fade transition by default
        return openContentWithTransition(id, targetPage, targetFragmentClass, fragmentArguments, TransitionType.FADE);
    }

    /**
     * Returns true only when the top activity implements ContentNavigator. True means the request
     * was handed over, not that the content was found or shown.
     */
    public boolean openContentWithTransition(String id, Integer targetPage, final @Nullable String targetFragmentClass,
                                             Bundle fragmentArguments, TransitionType transitionType) {
        boolean openContentDone = false;

        Activity activity = getCurrentActivity();

        if (activity instanceof ContentNavigator) {
            // use the Activity-Context directly

            ContentNavigator contentNavigator = (ContentNavigator) activity;

            contentNavigator.openContent(id, targetPage, targetFragmentClass, fragmentArguments, transitionType);

            openContentDone = true;
        } else {
            logger.warn("Tried to open content with mActivity not instance of PurpleActivity");
        }

        return openContentDone;
    }

    @Nullable
    protected Activity getCurrentActivity() {
        // Stack.peek throws on an empty stack, so emptiness is checked first and null is returned
        // instead.
        return !activityStack.isEmpty() ? activityStack.peek() : null;
    }

    public abstract KioskManager getKioskManager();

    public abstract IssueContentManager getIssueContentManager();

    public abstract String getAppName();

    public abstract Map<String, String> getProperties();

    public abstract Collection<Notice> getLicenseNotices();

    public abstract Class<? extends BaseKioskFragment> getFragmentClass();

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // do nothing by default
    }

    /**
     * Parses the notices XML from a raw resource. Any exception is logged and an empty list is
     * returned. The finally block closes the stream on both paths, and closeQuietly copes with a
     * null stream if openRawResource threw.
     */
    protected static List<Notice> loadNotices(Resources resources, @RawRes int noticesRawResId) {
        InputStream in = null;
        try {
            in = resources.openRawResource(noticesRawResId);
            return NoticesXmlParser.parse(in).getNotices();
        } catch (Exception e) {
            logger.error("Error loading notices: {}", e, e);
        } finally {
            IOUtils.closeQuietly(in);
        }
        return Collections.emptyList();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // search() counts from the top (1-based), remove(int) indexes from the bottom
        int position = activityStack.search(activity);
        if (position > 1) {
            activityStack.remove(activityStack.size() - position);
            activityStack.push(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Same reordering as onActivityStarted, so a resumed activity also becomes the current
        // one.
        int position = activityStack.search(activity);
        if (position > 1) {
            activityStack.remove(activityStack.size() - position);
            activityStack.push(activity);
        }
    }

    /**
     * Paused or stopped activities stay on top until another starts or they are destroyed, so
     * getCurrentActivity can return one that is in the background.
     */
    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity wherever it sits; an untracked activity leaves the stack unchanged.
        activityStack.remove(activity);
    }

    private static final Logger logger = LoggerFactory.getLogger(KioskContext.class);
}
