package com.raltalor.purple.android.app.purple.kiosk;

import com.raltalor.purple.android.app.purple.ActivityModule;

import dagger.Module;

/**
 * This module extends the ActivityModule graph of the kiosk screen and injects only
 * {@link PurpleKioskActivity}; everything it needs comes from the application graph.
 */
@Module(
        addsTo = ActivityModule.class,
        injects = {
                PurpleKioskActivity.class
        }
)
public class PurpleAppKioskModule {

    // Each kiosk activity gets its own module instance; no provider method reads the activity yet.
    private final PurpleKioskActivity activity;

    // The module keeps a strong reference to the activity for as long as it, or any graph holding
    // it, stays reachable.
    public PurpleAppKioskModule(PurpleKioskActivity activity) {
        this.activity = activity;
    }
}
