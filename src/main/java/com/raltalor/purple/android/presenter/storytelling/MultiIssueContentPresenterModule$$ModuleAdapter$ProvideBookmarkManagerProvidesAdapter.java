/*
 * Exposes the bookmark manager to the Dagger graph: get() calls getBookmarkManager(), which asks
 * the module for the instance its presenter context holds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.bookmarks.BookmarkManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getBookmarkManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so one manager is shared by every
        // injection point in the graph.
        super("com.raltalor.purple.android.app.bookmarks.BookmarkManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideBookmarkManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public BookmarkManager getBookmarkManager() {
        return module.getBookmarkManager();
    }
}
