/*
 * Exposes the presenter tracking service to the Dagger graph: get() calls
 * getPresenterTrackingService(), and the module returns its presenter context's tracking service.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.presenter.PresenterTrackingService;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvidePresenterTrackingServiceProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getPresenterTrackingService();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvidePresenterTrackingServiceProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding; the key is the service's type name, and
        // the remaining strings only identify the module and method in Dagger's messages.
        super("com.raltalor.purple.android.presenter.PresenterTrackingService", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "providePresenterTrackingService");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public PresenterTrackingService getPresenterTrackingService() {
        return module.getPresenterTrackingService();
    }
}
