/*
 * Binds PresenterMode as a singleton with no dependencies; get returns the mode the module was
 * constructed with, so every injection in one graph sees the same mode.
 */
package com.raltalor.purple.android.presenter.storytelling;

import dagger.internal.ProvidesBinding;

public final class StorytellingContentPresenterModule$$ModuleAdapter$ProvidePresenterModeProvidesAdapter extends
                                                                                                              ProvidesBinding<PresenterMode> {
    private final StorytellingContentPresenterModule module;

    public StorytellingContentPresenterModule$$ModuleAdapter$ProvidePresenterModeProvidesAdapter(StorytellingContentPresenterModule module) {
        // This key string must match the one the module adapter registers the binding under.
        super("com.raltalor.purple.android.presenter.storytelling.PresenterMode", true, "com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenterModule", "providePresenterMode");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public PresenterMode get() {
        return module.providePresenterMode();
    }
}
