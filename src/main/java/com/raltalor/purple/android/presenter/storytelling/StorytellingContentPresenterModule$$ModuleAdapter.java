/*
 * Describes StorytellingContentPresenterModule to Dagger. The constructor records the module
 * class, its included DefaultAndroidApplicationModule and its flags. getBindings adds one
 * provides-binding per @Provides method, four in all, each wrapping the same module instance. A
 * binding is only available through this adapter if its key is contributed here.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class StorytellingContentPresenterModule$$ModuleAdapter extends ModuleAdapter<StorytellingContentPresenterModule> {
    private static final String[] noInjects = {};

    private static final Class<?>[] noOverrides = {};

    private static final Class<?>[] includedModules = { DefaultAndroidApplicationModule.class, };

    public StorytellingContentPresenterModule$$ModuleAdapter() {
        // Passes no injectable types, an empty class array, a false flag, the includes and two
        // true flags; the includes must match the @Module includes on the module.
        super(StorytellingContentPresenterModule.class, noInjects, noOverrides, false, includedModules, true, true);
    }

    @Override
    public void getBindings(BindingsGroup bindingsGroup, StorytellingContentPresenterModule module) {
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.presenter.storytelling.PresenterMode",
                new StorytellingContentPresenterModule$$ModuleAdapter$ProvidePresenterModeProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.raltalor.purple.android.commons.ConnectivityService",
                new StorytellingContentPresenterModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding(
                "com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory",
                new StorytellingContentPresenterModule$$ModuleAdapter$ProvideStorytellingFragmentFactoryProvidesAdapter(
                        module));
        bindingsGroup
                .contributeProvidesBinding(
                        "@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus",
                        new StorytellingContentPresenterModule$$ModuleAdapter$ProvideStorytellingPresenterEventBusProvidesAdapter(
                                module));
    }
}
