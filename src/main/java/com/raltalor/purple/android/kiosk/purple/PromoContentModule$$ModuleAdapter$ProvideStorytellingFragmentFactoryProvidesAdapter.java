/*
 * Dagger provider for StorytellingFragmentFactory that calls
 * PromoContentModule.provideStorytellingFragmentFactory; that method takes no parameters, so the
 * adapter needs no attach and reports no dependencies.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory;

import dagger.internal.ProvidesBinding;

/**
 * A factory that creates instances of the provided method
 * {@link PromoContentModule#provideStorytellingFragmentFactory()}.
 */
public final class PromoContentModule$$ModuleAdapter$ProvideStorytellingFragmentFactoryProvidesAdapter extends ProvidesBinding<StorytellingFragmentFactory> {

    /**
     * Module whose method each get calls.
     */
    private final PromoContentModule module;

    @Override
    public StorytellingFragmentFactory get() {
        return createStorytellingFragmentFactory();
    }

    public PromoContentModule$$ModuleAdapter$ProvideStorytellingFragmentFactoryProvidesAdapter(PromoContentModule module) {
        // true marks the binding as a singleton, so the graph keeps the first factory it builds.
        super("com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory", true, "com.raltalor.purple.android.kiosk.purple.PromoContentModule", "provideStorytellingFragmentFactory");
        this.module = module;
        setLibrary(false);
    }

    public StorytellingFragmentFactory createStorytellingFragmentFactory() {
        return module.provideStorytellingFragmentFactory();
    }
}
