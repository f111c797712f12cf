package com.raltalor.purple.android.presenter;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The application managers and services a presenter may use while it presents content, handed out
 * by its {@link PresenterActivity}.
 */
public interface PresenterContext {

    AppMenuManager getAppMenuManager();

    /**
     * Never null, so presenters can track without checking.
     */
    @Nonnull
    PresenterTrackingService getTrackingService();

    SoftBookmarkManager getSoftBookmarkManager();

    /**
     * May be null; check before use.
     */
    @Nullable
    ActionUrlManager getActionUrlManager();

    /**
     * May be null; check before use.
     */
    @Nullable
    BookmarkManager getBookmarkManager();

    /**
     * May be null; check before use.
     */
    @Nullable
    UserManager getUserManager();

    ContentManager getContentManager();

    /**
     * @return the presenter the current content is presented with, or null if it is not loaded
     */
    ContentPresenter getContentPresenter();

    /**
     * Leaves the presented content and goes back to a refreshed kiosk.
     */
    void refresh();

    /**
     * Opens the content of a bookmark in a new presenter and closes the current one.
     *
     * @param issueId          id of the bookmarked content
     * @param page             version/page extra handed to the new presenter
     * @param title            name of the bookmarked content
     * @param bookmarkModuleId title of the presenter the bookmark was created with
     * @param bookmark         the bookmark to open
     */
    void openBookmark(String issueId, Integer page, String title, String bookmarkModuleId, Bookmark bookmark);

    KioskManager getKioskManager();

    IssueContentManager getIssueContentManager();

    KioskPurchasesManager getKioskPurchasesManager();

    ConfigurationManager getConfigurationManager();
}
