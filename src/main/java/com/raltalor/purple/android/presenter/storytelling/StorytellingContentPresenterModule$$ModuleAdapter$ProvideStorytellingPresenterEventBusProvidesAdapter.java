/*
 * Binds the event bus qualified by @Named("StorytellingPresenterEventBus") as a singleton; get
 * delegates to provideStorytellingPresenterEventBus.
 */
package com.raltalor.purple.android.presenter.storytelling;

import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

public final class StorytellingContentPresenterModule$$ModuleAdapter$ProvideStorytellingPresenterEventBusProvidesAdapter
        extends
        ProvidesBinding<EventBus> {
    private final StorytellingContentPresenterModule module;

    public StorytellingContentPresenterModule$$ModuleAdapter$ProvideStorytellingPresenterEventBusProvidesAdapter(
            StorytellingContentPresenterModule module) {
        // The qualifier is part of the key, so only injection points carrying the same @Named
        // value receive this bus; an unqualified EventBus does not.
        super("@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus", true,
                "com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenterModule",
                "provideStorytellingPresenterEventBus");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public EventBus get() {
        return module.provideStorytellingPresenterEventBus();
    }
}
