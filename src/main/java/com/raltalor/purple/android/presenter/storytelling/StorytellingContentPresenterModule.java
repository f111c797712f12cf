/*
 * Supplies the storytelling presenter's injectable objects: the presenter mode given at
 * construction, a ConnectivityService built from the Application and ConnectivityManager, a
 * default fragment factory and a named event bus. Each is @Singleton, so one object graph creates
 * each object at most once and reuses it.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.app.Application;
import android.net.ConnectivityManager;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;
import com.raltalor.purple.android.commons.connectivity.ConnectivityServiceImpl;

import dagger.Provides;

import de.psdev.asyncotto.EventBus;
import de.psdev.asyncotto.OttoEventBus;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * library = true allows bindings here to go unused by any injection point.
 */
@dagger.Module(includes = {DefaultAndroidApplicationModule.class}, library = true)
public class StorytellingContentPresenterModule {

    private final PresenterMode mode;

    public StorytellingContentPresenterModule(PresenterMode mode) {
        this.mode = mode;
    }

    @Provides
    @Singleton
    public PresenterMode providePresenterMode() {
        return mode;
    }

    @Provides
    @Singleton
    public ConnectivityService provideConnectivityService(Application application, ConnectivityManager connectivityManager) {
        return new ConnectivityServiceImpl(application, connectivityManager);
    }

    @Provides
    @Singleton
    public StorytellingFragmentFactory provideStorytellingFragmentFactory() {
        return new DefaultStorytellingFragmentFactory();
    }

    @Provides
    @Singleton
    @Named("StorytellingPresenterEventBus")
    public EventBus provideStorytellingPresenterEventBus() {
        return new OttoEventBus("StorytellingPresenterEventBus");
    }

}
