/*
 * Dagger 1 module that lets ChannelContentPresenter be injected in a graph extended from
 * StorytellingContentPresenterModule.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenterModule;

import dagger.Module;

@Module(
        injects = {
                ChannelContentPresenter.class
        },
        addsTo = StorytellingContentPresenterModule.class
)
public class ChannelContentPresenterModule {
}
