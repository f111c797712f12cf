/*
 * Holds one activity and offers it to an activity graph both as an Activity and as a
 * ForActivity-qualified Context.
 */
package com.raltalor.purple.android.commons;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.psdev.stabbedandroid.ForActivity;

/**
 * Provides the activity to an activity graph.
 */
@Module(library = true, complete = false)
public class DefaultAndroidActivityModule {

    private final Activity activity;

    public DefaultAndroidActivityModule(final Activity activity) {
        this.activity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return this.activity;
    }

    @Provides
    @ForActivity
    public Context provideActivityContext() {
        // Same object as provideActivity, only typed as Context; the qualifier keeps it apart from
        // an application Context.
        return this.activity;
    }
}
