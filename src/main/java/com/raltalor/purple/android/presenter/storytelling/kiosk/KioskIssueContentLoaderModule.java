/*
 * Dagger module built for each fragment from the issue's id, name and version. It extends the
 * multi-issue graph and provides, for that issue only, the loader presenter and a file-backed
 * content provider.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import android.app.Application;

import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.commons.provider.FileContentProvider;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.content.manager.AndroidContentManager;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(addsTo = MultiIssueContentPresenterModule.class, injects = KioskIssueContentLoaderFragment.class)
public class KioskIssueContentLoaderModule {

    private final KioskIssueContentLoaderFragment fragment;

    private final String contentId;

    private final String contentName;

    private final int contentVersion;

    /**
     * The values are fixed at construction, when the fragment's getInjectionModules creates the
     * module after onCreate has resolved them.
     */
    public KioskIssueContentLoaderModule(KioskIssueContentLoaderFragment fragment, String contentId, String contentName, int contentVersion) {
        this.fragment = fragment;
        this.contentId = contentId;
        this.contentName = contentName;
        this.contentVersion = contentVersion;
    }

    /**
     * Unscoped, so each request builds a new presenter. The presenter gets the id and name
     * directly, and the version reaches it only through the content provider.
     */
    @Provides
    public KioskIssueContentLoaderPresenter provideKioskIssueContentLoaderPresenter(ContentProvider contentProvider, SoftBookmarkManager bookmarkManager, AppMenuManager menuManager, PresenterTrackingService trackingService) {
        return new KioskIssueContentLoaderPresenter(contentId, contentName, contentProvider, bookmarkManager, menuManager, trackingService);
    }

    @Provides
    @Singleton
    public ContentProvider provideContentProvider(Application application) {
        return new FileContentProvider(AndroidContentManager.getInstance(application), contentId, contentVersion);
    }

}
