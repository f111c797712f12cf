/*
 * Gives presenters the app's managers and a way to navigate back to the kiosk or to another
 * bookmarked issue. Most getters return the collaborators passed to the constructor. The content,
 * kiosk, issue-content and purchase managers are instead looked up on the kiosk context on each
 * call. The content presenter is chosen from the hosting activity's intent, and both navigation
 * methods start activities with a fade from that same activity.
 */
package com.raltalor.purple.android.app.purple.presenter;

import android.content.Intent;
import android.net.Uri;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.presenter.ContentPresenter;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterManager;
import com.raltalor.purple.android.presenter.PresenterTrackingService;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of relevant application managers or services during presentation of content.
 */
class PurplePresenterContext implements PresenterContext {

    private static final Logger LOG = LoggerFactory.getLogger(PurplePresenterContext.class);

    /**
     * The hosting activity. Its intent is read by the presenter lookup, and it is the context used
     * to start activities and, when opening a bookmark, to finish itself.
     */
    private final PurplePresenterActivity activity;

    private final AppMenuManager appMenuManager;
    private final ActionUrlManager actionUrlManager;

    private final PurpleBookmarkManager bookmarkManager;
    private final SoftBookmarkManager softBookmarkManager;

    /**
     * Not cached: each kiosk-related getter asks this context again, so presenters get whatever it
     * returns at call time.
     */
    private final KioskContext kioskContext;

    private final AppConfigurationManager configurationManager;
    private final PresenterManager presenterManager;
    private final SettingsManager settingsManager;
    private final UserManager userManager;

    private final PresenterTrackingService trackingService;

    PurplePresenterContext(final PurplePresenterActivity activity, final AppMenuManager appMenuManager, final ActionUrlManager actionUrlManager, final AppConfigurationManager configurationManager, final SettingsManager settingsManager, final PresenterTrackingService trackingService, final SoftBookmarkManager softBookmarkManager, final PurpleBookmarkManager bookmarkManager, final PresenterManager presenterManager, final UserManager userManager, final KioskContext kioskContext) {
        this.kioskContext = kioskContext;
        this.activity = activity;
        this.appMenuManager = appMenuManager;
        this.actionUrlManager = actionUrlManager;
        this.configurationManager = configurationManager;
        this.settingsManager = settingsManager;
        this.trackingService = trackingService;
        this.softBookmarkManager = softBookmarkManager;
        this.bookmarkManager = bookmarkManager;
        this.presenterManager = presenterManager;
        this.userManager = userManager;
    }

    @Override
    public AppMenuManager getAppMenuManager() {
        return appMenuManager;
    }

    @Nonnull
    @Override
    public PresenterTrackingService getTrackingService() {
        return trackingService;
    }

    @Override
    public SoftBookmarkManager getSoftBookmarkManager() {
        return softBookmarkManager;
    }

    @Nullable
    @Override
    public ActionUrlManager getActionUrlManager() {
        return actionUrlManager;
    }

    @Nullable
    @Override
    public BookmarkManager getBookmarkManager() {
        return bookmarkManager;
    }

    @Nullable
    @Override
    public UserManager getUserManager() {
        return userManager;
    }

    @Override
    public ContentManager getContentManager() {
        return kioskContext.getContentManager();
    }

    @Override
    public ContentPresenter getContentPresenter() {
        // Uses the presenter id passed to the activity as an extra, falling back to the configured
        // default name. Presenters are keyed by title, so the result is null when no loaded
        // presenter has that title.
        String presenterModuleId = activity.getIntent().getExtras().getString("EXTRA_CONTENT_PRESENTER", presenterManager.getPresenterName());
        return presenterManager.getPresenter(presenterModuleId);
    }

    @Override
    public void refresh() {
        // Refreshing means going back to the kiosk with no data URI.
        openKiosk(null);
    }

    public void openKiosk(final Uri uri) {
        Intent intent = PurpleKioskActivity.createIntent(activity);
        // Together with single-top, an existing kiosk instance in the task is brought forward,
        // with every activity above it removed, and receives this intent as a new intent instead
        // of a second kiosk being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null URI leaves the intent without data, which is what the refresh path passes.
        intent.setData(uri);
        ActivityUtils.startActivityWithFade(activity, intent);
    }

    @Override
    public void openBookmark(final String issueId, final Integer page, final String title, final String bookmarkModuleId, final Bookmark bookmark) {
        // Builds a fresh presenter activity intent for the chosen issue, page and module, and
        // attaches the bookmark itself as an extra.
        Intent intent = PurplePresenterActivity.createIntentWithPresenter(activity, issueId, page, title, bookmarkModuleId);
        intent.putExtra("EXTRA_BOOKMARK", bookmark);
        ActivityUtils.startActivityWithFade(activity, intent);
        // Finishing after the start replaces the current presenter, so pressing back does not
        // return to the previous issue.
        activity.finish();
    }

    @Override
    public KioskManager getKioskManager() {
        return kioskContext.getKioskManager();
    }

    @Override
    public IssueContentManager getIssueContentManager() {
        return kioskContext.getIssueContentManager();
    }

    @Override
    public KioskPurchasesManager getKioskPurchasesManager() {
        return kioskContext.getPurchasesManager();
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

}
