/*
 * Exposes the action URL manager to the Dagger graph: get() calls getActionUrlManager(), which
 * asks the module, and the module returns the one held by its presenter context.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.ActionUrlManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getActionUrlManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so the graph keeps the first manager it
        // obtains and reuses it.
        super("com.raltalor.purple.android.app.ActionUrlManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideActionUrlManager");
        this.module = module;
        // Library bindings are not reported as unused when the graph is checked.
        setLibrary(true);
    }

    public ActionUrlManager getActionUrlManager() {
        // Calls the module's getter, not a method named by the last string above.
        return module.getActionUrlManager();
    }
}
