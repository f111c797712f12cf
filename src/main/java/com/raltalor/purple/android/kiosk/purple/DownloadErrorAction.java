/*
 * Forwards each error from an Rx stream to KioskSynchronizationStrategy.handleDownloadError
 * through one shared stateless instance, casting the item to Throwable first.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class DownloadErrorAction implements Action1 {

    private DownloadErrorAction() {
        super();
    }

    private static final DownloadErrorAction instance = new DownloadErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        KioskSynchronizationStrategy.handleDownloadError((Throwable) o);
    }
}
