/*
 * Exposes the module's presenter context to the Dagger graph: get() calls getPresenterContext(),
 * which returns the context the module took from its presenter host when it was constructed.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.presenter.PresenterContext;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvidePresenterContextProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getPresenterContext();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvidePresenterContextProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so injection points share the same context
        // that backs every other manager binding in this module.
        super("com.raltalor.purple.android.presenter.PresenterContext", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "providePresenterContext");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public PresenterContext getPresenterContext() {
        return module.getPresenterContext();
    }
}
