/*
 * RxJava action that receives the emitter created by Observable.fromEmitter when a subscriber
 * arrives. It passes that emitter to PurpleAppResourcesManager.runDefaultExtraction, which starts
 * the default task and reports the result through the emitter.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.Emitter;
import rx.functions.Action1;

final class ExtractDefaultAction implements Action1 {

    private final PurpleAppResourcesManager manager;

    private ExtractDefaultAction(PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    public static Action1 create(PurpleAppResourcesManager manager) {
        return new ExtractDefaultAction(manager);
    }

    @Override
    public void call(Object emitter) {
        manager.runDefaultExtraction((Emitter) emitter);
    }

}
