/*
 * Forwards each error from an Rx stream to KioskSynchronizationStrategy.handlePreviewError through
 * one shared stateless instance, casting the item to Throwable first.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class PreviewErrorAction implements Action1 {

    private PreviewErrorAction() {
        super();
    }

    private static final PreviewErrorAction instance = new PreviewErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        KioskSynchronizationStrategy.handlePreviewError((Throwable) o);
    }
}
