/*
 * Forwards each error from an Rx stream to KioskSynchronizationStrategy.handlePublicationError
 * through one shared stateless instance, casting the item to Throwable first.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class PublicationErrorAction implements Action1 {

    private PublicationErrorAction() {
        super();
    }

    private static final PublicationErrorAction instance = new PublicationErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        KioskSynchronizationStrategy.handlePublicationError((Throwable) o);
    }
}
