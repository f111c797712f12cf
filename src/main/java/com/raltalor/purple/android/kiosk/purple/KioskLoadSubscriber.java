/*
 * Receives a pair made of the category selection status and an optional stored Kiosk, then chooses
 * the next step: show the kiosk, ask for category selection, or refresh.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.commons.UnhandledErrorSubscriber;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;

class KioskLoadSubscriber extends UnhandledErrorSubscriber<Pair<CategorySelectionStatus, Kiosk>> {

    final PurpleKioskManager manager;

    KioskLoadSubscriber(PurpleKioskManager pManager) {
        manager = pManager;
    }

    @Override
    public void onSuccess(final Pair<CategorySelectionStatus, Kiosk> pResult) {
        manager.categorySelectionStatus = pResult.first;
        // When a kiosk is present, it is published, the refresh time is stored and the menu is
        // closed; a refresh follows only if selection is not NEEDED and the manager reports the
        // sync as overdue.
        if (pResult.second != null) {
            manager.kiosk = pResult.second;
            manager.lastRefreshTime = System.currentTimeMillis();
            manager.updateLastRefreshTime();
            manager.notifyKioskAvailable();
            manager.appMenuManager.closeMenu();
            if (pResult.first != CategorySelectionStatus.NEEDED && manager.isSyncOverdue()) {
                manager.refresh();
            }
        } else if (pResult.first == CategorySelectionStatus.NEEDED) {
            manager.notifyCategorySelectionNeeded();
        } else {
            manager.refresh();
        }
    }

    @Override
    public void onError(final Throwable pThrowable) {
        PurpleKioskManager.logger.warn("Unknown error loading kiosk: {}", pThrowable);
    }
}
