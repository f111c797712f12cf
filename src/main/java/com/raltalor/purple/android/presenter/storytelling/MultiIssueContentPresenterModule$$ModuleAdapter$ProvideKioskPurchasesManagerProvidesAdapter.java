/*
 * Exposes the kiosk purchases manager to the Dagger graph: get() calls getKioskPurchasesManager(),
 * which asks the module for the instance its presenter context holds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.kiosk.KioskPurchasesManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getKioskPurchasesManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so one purchases manager serves the whole
        // graph.
        super("com.raltalor.purple.android.kiosk.KioskPurchasesManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideKioskPurchasesManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public KioskPurchasesManager getKioskPurchasesManager() {
        return module.getKioskPurchasesManager();
    }
}
