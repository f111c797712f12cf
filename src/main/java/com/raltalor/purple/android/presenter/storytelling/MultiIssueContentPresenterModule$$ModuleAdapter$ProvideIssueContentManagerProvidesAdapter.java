/*
 * Exposes the issue content manager to the Dagger graph: get() calls getIssueContentManager(),
 * which asks the module for the instance held by its presenter context.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.kiosk.IssueContentManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideIssueContentManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getIssueContentManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideIssueContentManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so the manager is fetched from the module
        // once and then reused for all requests.
        super("com.raltalor.purple.android.kiosk.IssueContentManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideIssueContentManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public IssueContentManager getIssueContentManager() {
        return module.getIssueContentManager();
    }
}
