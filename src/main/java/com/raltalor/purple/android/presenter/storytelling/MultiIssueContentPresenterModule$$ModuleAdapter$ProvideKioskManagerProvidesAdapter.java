/*
 * Exposes the kiosk manager to the Dagger graph: get() calls getKioskManager(), which asks the
 * module for the instance its presenter context holds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.kiosk.KioskManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getKioskManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, and this key is the one the presenter
        // binding requests in its attach step.
        super("com.raltalor.purple.android.kiosk.KioskManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideKioskManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public KioskManager getKioskManager() {
        return module.getKioskManager();
    }
}
