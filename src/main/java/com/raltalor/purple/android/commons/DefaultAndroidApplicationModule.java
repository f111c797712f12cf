/*
 * Holds the application and hands it, or things looked up from it, to an application graph. Each
 * provider reads the stored application when called and keeps no other state.
 */
package com.raltalor.purple.android.commons;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import de.psdev.stabbedandroid.ForApplication;

/**
 * Provides the application and its system services to an application graph.
 */
@Module(library = true)
public class DefaultAndroidApplicationModule {

    private final Application application;

    public DefaultAndroidApplicationModule(final Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return this.application;
    }

    @Provides
    @ForApplication
    public Context provideApplicationContext() {
        return this.application;
    }

    @Provides
    public Context provideContext() {
        // Unqualified twin of provideApplicationContext, so injection points without
        // ForApplication also get the application.
        return this.application;
    }

    @Provides
    @ForApplication
    public Resources provideResources() {
        return this.application.getResources();
    }

    @Provides
    @ForApplication
    public SharedPreferences provideApplicationSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.application);
    }

    @Provides
    public SharedPreferences provideSharedPreferences() {
        // Same lookup as provideApplicationSharedPreferences, serving unqualified requests.
        return PreferenceManager.getDefaultSharedPreferences(this.application);
    }

    @Provides
    public ConnectivityManager provideConnectivityManager() {
        // getSystemService returns Object, hence the cast to ConnectivityManager.
        return (ConnectivityManager) this.application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
