/*
 * Supplies the two objects that PurplePresenterActivity's injection needs: a PresenterContext
 * built around the activity, and a PresenterTrackingService that wraps the TrackingManager. The
 * module extends the graph of ActivityModule, so that graph must bind every other parameter these
 * methods take, such as AppMenuManager or UserManager. PurplePresenterActivity creates it in
 * getModules and passes itself in.
 */
package com.raltalor.purple.android.app.purple.presenter;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.ActivityModule;
import com.raltalor.purple.android.app.purple.bookmarks.PurpleBookmarkManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterManager;
import com.raltalor.purple.android.presenter.PresenterTrackingService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(
        addsTo = ActivityModule.class,
        injects = {
                PurplePresenterActivity.class
        }
)
public class PurplePresenterModule {

    // The activity that created this module; every PresenterContext built here holds a reference
    // to it.
    private final PurplePresenterActivity activity;

    public PurplePresenterModule(PurplePresenterActivity activity) {
        this.activity = activity;
    }

    // @Singleton makes the graph built with this module reuse one context for every injection that
    // requests it.
    @Singleton
    @Provides
    public PresenterContext providePresenterContext(AppMenuManager appMenuManager, ActionUrlManager actionUrlManager, AppConfigurationManager appConfigurationManager, PurpleSettingsManager settingsManager, PresenterTrackingService trackingService, SoftBookmarkManager softBookmarkManager, PurpleBookmarkManager bookmarkManager, PresenterManager presenterManager, UserManager userManager, KioskContext kioskContext) {
        // trackingService is itself supplied by providePresenterTrackingService below, so the
        // context receives the same adapter that other singleton users get.
        return new PurplePresenterContext(activity, appMenuManager, actionUrlManager, appConfigurationManager, settingsManager, trackingService, softBookmarkManager, bookmarkManager, presenterManager, userManager, kioskContext);
    }

    @Singleton
    @Provides
    public PresenterTrackingService providePresenterTrackingService(TrackingManager trackingManager) {
        // Wraps the injected TrackingManager in a PresenterTrackingAdapter.
        return new PresenterTrackingAdapter(trackingManager);
    }
}
