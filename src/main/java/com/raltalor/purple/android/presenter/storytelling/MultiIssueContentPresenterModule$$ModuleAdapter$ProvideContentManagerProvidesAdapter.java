/*
 * Exposes the content manager to the Dagger graph: get() calls getContentManager(), which asks the
 * module for the instance its presenter context holds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.content.ContentManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getContentManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so the graph asks the module once and then
        // reuses the result.
        super("com.raltalor.purple.android.content.ContentManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideContentManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public ContentManager getContentManager() {
        return module.getContentManager();
    }
}
