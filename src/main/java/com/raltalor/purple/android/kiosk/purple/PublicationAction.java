/*
 * Stateless side-effect action exposed as one instance. It passes each Publication to a
 * KioskSynchronizationStrategy static method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import rx.functions.Action1;

final class PublicationAction implements Action1 {

    private static final PublicationAction instance = new PublicationAction();

    private PublicationAction() {
    }

    public static Action1 getInstance() {
        return instance;
    }

    /**
     * @see Action1#call(Object)
     */
    @Override
    public void call(final Object publication) {
        // Nothing is returned. A non-Publication element throws ClassCastException before the
        // strategy method runs.
        KioskSynchronizationStrategy.lambda$null$51((Publication) publication);
    }
}
