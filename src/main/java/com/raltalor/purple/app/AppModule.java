package com.raltalor.purple.app;

import android.app.Application;

import dagger.Module;

/**
 * {@link Module} of the app implementation that {@link Main} adds to the Purple application graph.
 * It lets the graph inject {@link Main} itself and provides nothing of its own.
 */
@Module(injects = { Main.class }, complete = false)
public class AppModule {

    // Held for providers this module may gain; none reads it yet.
    private final Application application;

    // The application is only stored. No provider exists, so it adds no binding to the graph.
    public AppModule(Application application) {
        this.application = application;
    }
}
