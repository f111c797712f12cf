/*
 * Handles the single result of publication filtering. On success it updates the fragment's kiosk
 * and refresh time, then applies the list. Errors are only logged.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.util.List;

import rx.SingleSubscriber;

class PublicationFilterSubscriber extends SingleSubscriber<List<Publication>> {

    final KioskFragment fragment;
    final Kiosk kiosk;
    /**
     * These two flags are passed unchanged to applyPublications.
     */
    final boolean keepPosition;
    final boolean animate;

    PublicationFilterSubscriber(KioskFragment fragment, Kiosk kiosk, boolean keepPosition, boolean animate) {
        this.fragment = fragment;
        this.kiosk = kiosk;
        this.keepPosition = keepPosition;
        this.animate = animate;
    }

    @Override
    public void onSuccess(List<Publication> publications) {
        // Both fields are set before applyPublications is called, so they already hold the new
        // kiosk and refresh time when it runs.
        fragment.kiosk = kiosk;
        fragment.lastKioskChanged = fragment.purpleKioskManager.getLastRefreshTime();

        fragment.applyPublications(publications, keepPosition, animate);
    }

    @Override
    public void onError(Throwable throwable) {
        // On error the fragment's kiosk, timestamp and list all stay as they were.
        KioskFragment.logger.warn("Error filtering publications", throwable);
    }
}
