/*
 * Exposes the configuration manager to the Dagger graph: get() calls getConfigurationManager(),
 * which asks the module for the instance its presenter context holds.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.config.ConfigurationManager;

import dagger.internal.ProvidesBinding;

public final class MultiIssueContentPresenterModule$$ModuleAdapter$ProvideConfigurationManagerProvidesAdapter
        extends ProvidesBinding {
    private final MultiIssueContentPresenterModule module;

    @Override
    public Object get() {
        return getConfigurationManager();
    }

    public MultiIssueContentPresenterModule$$ModuleAdapter$ProvideConfigurationManagerProvidesAdapter(
            MultiIssueContentPresenterModule module) {
        // The true flag makes this a singleton binding, so every consumer in the graph receives
        // the same configuration manager.
        super("com.raltalor.purple.android.app.config.ConfigurationManager", true,
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterModule",
                "provideConfigurationManager");
        this.module = module;
        // Marked as library so the graph check does not report it as unused.
        setLibrary(true);
    }

    public ConfigurationManager getConfigurationManager() {
        return module.getConfigurationManager();
    }
}
