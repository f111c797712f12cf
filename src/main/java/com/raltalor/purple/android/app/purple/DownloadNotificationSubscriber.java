/*
 * Bridges Otto event-bus lifecycle events to a DownloadNotificationManager. Once this object is
 * registered on a bus, each ReservedEvent, PlaceholderEvent or AppStopEvent is passed unchanged to
 * onAppResumed, onAppPaused or onAppStopped.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.AppStopEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.PlaceholderEvent;
import com.raltalor.purple.android.app.purple.events.lifecycle.lifecycleevents.ReservedEvent;
import com.squareup.otto.Subscribe;

final class DownloadNotificationSubscriber {

    private final DownloadNotificationManager notificationManager;

    DownloadNotificationSubscriber(final DownloadNotificationManager notificationManager) {

        this.notificationManager = notificationManager;
    }

    /**
     * Otto picks a handler by its parameter type, so the event class, not the method name, decides
     * which manager call runs.
     */
    @Subscribe
    public void onAppResumed(final ReservedEvent event) {

        this.notificationManager.onAppResumed(event);
    }

    @Subscribe
    public void onAppPaused(final PlaceholderEvent event) {

        this.notificationManager.onAppPaused(event);
    }

    @Subscribe
    public void onAppStopped(final AppStopEvent event) {

        this.notificationManager.onAppStopped(event);
    }
}
