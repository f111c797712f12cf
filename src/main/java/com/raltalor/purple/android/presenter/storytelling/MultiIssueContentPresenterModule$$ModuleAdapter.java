/*
 * Describes MultiIssueContentPresenterModule to Dagger's runtime without reflection. The
 * constructor passes the module's injection target, included modules and flags. getBindings then
 * registers twelve provider bindings, each wrapping the same module instance. Eleven of them are
 * singleton pass-throughs to managers held by the presenter context. The twelfth creates a new
 * presenter on each request from other bindings in the graph. Keys are fully qualified type names,
 * so a key registered here must exactly match the string that a consumer requests.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link MultiIssueContentPresenterModule}.
 */
public final class MultiIssueContentPresenterModule$$ModuleAdapter
        extends
        ModuleAdapter<MultiIssueContentPresenterModule> {
    /**
     * The members/ prefix marks a members-injection key, letting the fragment's fields be injected
     * from this graph.
     */
    private static final String[] injectableTargets =
            {
            "members/com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterFragment"
    };

    /**
     * Left empty because this module requests no static field injection.
     */
    private static final Class<?>[] staticInjections = {
    };

    /**
     * Bindings from the included activity module join the graph together with the ones registered
     * below.
     */
    private static final Class<?>[] includedModules =
            {
            DefaultAndroidActivityModule.class,
    };

    public MultiIssueContentPresenterModule$$ModuleAdapter() {
        // After the arrays, the arguments are overrides = false, so these bindings may not replace
        // existing ones; complete = true; and library = true, so unused bindings are tolerated.
        super(MultiIssueContentPresenterModule.class,
                injectableTargets,
                staticInjections,
                false,
                includedModules,
                true,
                true);
    }

    @Override
    public void getBindings(BindingsGroup binder,
                  MultiIssueContentPresenterModule module) {
        // Each adapter receives the module passed in here, so all twelve bindings read from one
        // presenter context.
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.presenter.PresenterContext",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvidePresenterContextProvidesAdapter(
                        module));
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.KioskManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideKioskManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.kiosk.IssueContentManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideIssueContentManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.content.ContentManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideContentManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.kiosk.KioskPurchasesManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideKioskPurchasesManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.app.SoftBookmarkManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.app.bookmarks.BookmarkManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideBookmarkManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.app.ActionUrlManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideActionUrlManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.app.menu.AppMenuManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideAppMenuManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.app.config.ConfigurationManager",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideConfigurationManagerProvidesAdapter(
                        module));
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.presenter.PresenterTrackingService",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvidePresenterTrackingServiceProvidesAdapter(
                        module));
        // Registered under its own type key; it depends on the KioskManager and ActionUrlManager
        // keys registered above and on a PresenterMode binding resolved elsewhere in the graph.
        binder.contributeProvidesBinding(
                "com.raltalor.purple.android.presenter.storytelling.MultiIssueContentPresenterPresenter",
                new MultiIssueContentPresenterModule$$ModuleAdapter$ProvideMultiIssueContentPresenterPresenterProvidesAdapter(
                        module));
    }
}
