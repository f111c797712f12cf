package com.raltalor.purple.android.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Interface for the core component of the application handling any display of content and its navigation.
 */
public interface ContentNavigator {

    /**
     * Opens the bookmark within the navigator.
     *
     * @param bookmark the bookmark to open within the navigator
     */
    void openBookmark(Bookmark bookmark);

    /**
     * Navigates within the content archive using the given {@code url}.
     *
     * @param url the url
     */
    void openUrl(String url);

    /**
     * Navigates within the content archive using the given parameter.
     *
     * @param name         the name of the content to open.
     * @param assetTypeKey the type of the content to open.
     * @param title        the title of the content to open.
     * @param dimensions   the dimensions of the content to open.
     * @param transition   the transition to use when the content is loaded.
     */
    void openContent(String name, Integer assetTypeKey, String title, Bundle dimensions, TransitionType transition);

    /**
     * Navigates within the content archive using the given URL and with the given options.
     *
     * @param url            a content URL
     * @param animated       {@code true} if the new page should be opened with an animation
     * @param returnToParent {@code true} if the new page should be opened as a child of the current page
     * @see #openUrl(String)
     */
    void openContentWithOptions(@Nonnull String url, boolean animated, boolean returnToParent);

    /**
     * Gets the toolbar from the window/activity.
     *
     * @return the toolbar, or {@code null}
     */
    @Nullable
    Toolbar getToolbar();

    /**
     * Sets the visibility of the toolbar.
     *
     * @param visible {@code true} for visible, {@code false} for hidden
     */
    void setToolbarVisible(boolean visible);

    /**
     * Sets the visibility of the navigation UI if the window/activity has one.
     *
     * @param visible  {@code true} for visible, {@code false} for hidden
     * @param animated {@code true} if the navigation should be shown or hidden with an animation
     */
    void setNavigationVisible(boolean visible, boolean animated);

    /**
     * Sets the visibility of the progress indicator.
     *
     * @param visible {@code true} for visible, {@code false} for hidden
     * @see #showProgress()
     * @see #hideProgress()
     */
    void setProgressVisible(boolean visible);

    /**
     * Shows the progress indicator.
     *
     * @see #hideProgress()
     * @see #setProgressVisible(boolean)
     */
    void showProgress();

    /**
     * Hides the progress indicator.
     *
     * @see #showProgress()
     * @see #setProgressVisible(boolean)
     */
    void hideProgress();

    /**
     * Displays a message to the user.
     *
     * @param message the text to display
     */
    void showMessage(@Nonnull String message);

}
