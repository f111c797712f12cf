/*
 * Exposes the soft bookmark manager to the Dagger graph: get() calls getSoftBookmarkManager(),
 * which asks the module for the instance its presenter context holds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.SoftBookmarkManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getSoftBookmarkManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so the soft bookmark manager is obtained
        // once and then shared.
        super("com.raltalor.purple.android.app.SoftBookmarkManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideSoftBookmarkManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public SoftBookmarkManager getSoftBookmarkManager() {
        return module.getSoftBookmarkManager();
    }
}
