/*
 * Binds StorytellingFragmentFactory as a singleton with no dependencies; get delegates to
 * provideStorytellingFragmentFactory, which builds a DefaultStorytellingFragmentFactory.
 */
package com.raltalor.purple.android.presenter.storytelling;

import dagger.internal.ProvidesBinding;

public final class StorytellingContentPresenterModule$$ModuleAdapter$ProvideStorytellingFragmentFactoryProvidesAdapter extends
                                                                                                                            ProvidesBinding<StorytellingFragmentFactory> {
    private final StorytellingContentPresenterModule module;

    public StorytellingContentPresenterModule$$ModuleAdapter$ProvideStorytellingFragmentFactoryProvidesAdapter(StorytellingContentPresenterModule module) {
        // Key, singleton flag, module and method name identify this binding; the key must equal
        // the one the module adapter registers, and setLibrary below mirrors library = true on the
        // module.
        super("com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory", true, "com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenterModule", "provideStorytellingFragmentFactory");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public StorytellingFragmentFactory get() {
        return module.provideStorytellingFragmentFactory();
    }
}
