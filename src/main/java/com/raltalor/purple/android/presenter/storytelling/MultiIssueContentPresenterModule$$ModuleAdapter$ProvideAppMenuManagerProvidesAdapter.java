/*
 * Exposes the app menu manager to the Dagger graph: get() calls getAppMenuManager(), which asks
 * the module for the instance its presenter context holds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.menu.AppMenuManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getAppMenuManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding; the last two strings only identify the
        // module and method in Dagger's messages.
        super("com.raltalor.purple.android.app.menu.AppMenuManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideAppMenuManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public AppMenuManager getAppMenuManager() {
        return module.getAppMenuManager();
    }
}
