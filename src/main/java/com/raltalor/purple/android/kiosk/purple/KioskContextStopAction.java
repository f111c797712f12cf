/*
 * Action0 that calls setUpServices on the held PurpleKioskContext each time it runs, so that call
 * can be passed to an RxJava stream.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action0;

final class KioskContextStopAction implements Action0 {

    private final PurpleKioskContext context;

    private KioskContextStopAction(final PurpleKioskContext context) {
        this.context = context;
    }

    public static Action0 create(final PurpleKioskContext context) {
        return new KioskContextStopAction(context);
    }

    @Override
    public void call() {
        context.setUpServices();
    }
}
