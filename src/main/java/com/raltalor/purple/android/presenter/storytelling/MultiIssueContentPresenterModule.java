package com.raltalor.purple.android.presenter.storytelling;

import android.app.Activity;
import android.content.Intent;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.presenter.PresenterActivity;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterTrackingService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger 1 module scoped under the storytelling module; it exposes the host's presenter context
 * and the managers it holds to the multi issue presenter fragment.
 */
@Module(
        addsTo = StorytellingContentPresenterModule.class,
        includes = DefaultAndroidActivityModule.class,
        injects = {MultiIssueContentPresenterFragment.class},
        library = true)
public class MultiIssueContentPresenterModule {

    private final Activity activity;

    private final PresenterActivity presenterHost;

    private final PresenterContext presenterContext;

    /**
     * Instantiates a new module for the given host and activity
     *
     * @param theActivity      the current activity
     * @param thePresenterHost the presenter host providing the presenter context
     */
    public MultiIssueContentPresenterModule(Activity theActivity, PresenterActivity thePresenterHost) {
        activity = theActivity;
        presenterHost = thePresenterHost;
        // The context is read once, here, so every provider below returns managers from this one
        // snapshot even if the host later hands out another context.
        presenterContext = presenterHost.getPresenterContext();
    }

    /**
     * Provides the presenter context of the presenter host
     *
     * @return the presenter context
     */
    @Provides
    @Singleton
    public PresenterContext getPresenterContext() {
        // Marked singleton, so the graph asks for this value once and reuses it for all
        // injections.
        return presenterContext;
    }

    // Each manager is pulled from the presenter context rather than built here, so the fragment
    // shares the instances the host already owns.
    @Provides
    @Singleton
    public KioskManager getKioskManager() {
        return presenterContext.getKioskManager();
    }

    @Provides
    @Singleton
    public IssueContentManager getIssueContentManager() {
        return presenterContext.getIssueContentManager();
    }

    @Provides
    @Singleton
    public ContentManager getContentManager() {
        return presenterContext.getContentManager();
    }

    @Provides
    @Singleton
    public KioskPurchasesManager getKioskPurchasesManager() {
        return presenterContext.getKioskPurchasesManager();
    }

    @Provides
    @Singleton
    public SoftBookmarkManager getSoftBookmarkManager() {
        return presenterContext.getSoftBookmarkManager();
    }

    @Provides
    @Singleton
    public BookmarkManager getBookmarkManager() {
        return presenterContext.getBookmarkManager();
    }

    @Provides
    @Singleton
    public ActionUrlManager getActionUrlManager() {
        return presenterContext.getActionUrlManager();
    }

    @Provides
    @Singleton
    public AppMenuManager getAppMenuManager() {
        return presenterContext.getAppMenuManager();
    }

    @Provides
    @Singleton
    public ConfigurationManager getConfigurationManager() {
        return presenterContext.getConfigurationManager();
    }

    @Provides
    @Singleton
    public PresenterTrackingService getPresenterTrackingService() {
        return presenterContext.getTrackingService();
    }

    /**
     * Creates a presenter for the content id and version passed in the activity's intent
     *
     * @param kioskManager     the kiosk manager
     * @param presenterMode    the presenter mode
     * @param actionUrlManager the manager used to handle action url calls
     * @return the presenter to use
     */
    @Provides
    public MultiIssueContentPresenterPresenter createPresenter(KioskManager kioskManager, PresenterMode presenterMode, ActionUrlManager actionUrlManager) {
        // The intent is read each time a presenter is requested, since this provider is not a
        // singleton.
        Intent startIntent = activity.getIntent();
        // Null when the intent carries no content id extra; the presenter receives that null as
        // is.
        String contentId = startIntent.getStringExtra("EXTRA_CONTENT_ID");
        // -1 stands for a missing version extra, so a presenter can tell "no version given" apart
        // from a real one.
        int contentVersion = startIntent.getIntExtra("EXTRA_CONTENT_VERSION", -1);
        // A preview's package is stored under its content id without a kiosk issue; its name
        // lets the presenter stand an issue in for it.
        String previewName = startIntent.getBooleanExtra("EXTRA_PREVIEW_CONTENT", false) ? startIntent.getStringExtra("EXTRA_CONTENT_NAME") : null;
        return new MultiIssueContentPresenterPresenter(contentId, contentVersion, previewName, presenterMode, kioskManager, actionUrlManager);
    }

}
