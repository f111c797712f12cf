/*
 * Given an Emitter of ResourcesUpdateResult, hands it to manager.runShippedExtraction, so any
 * emissions on it come from the manager rather than from this class.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.Emitter;
import rx.functions.Action1;

final class ManagerEmitterAction implements Action1<Emitter<ResourcesUpdateResult>> {

    private final PurpleAppResourcesManager manager;

    private ManagerEmitterAction(final PurpleAppResourcesManager manager) {
        this.manager = manager;
    }

    /**
     * The private constructor makes this factory the only way to build one.
     */
    public static Action1<Emitter<ResourcesUpdateResult>> create(final PurpleAppResourcesManager manager) {
        return new ManagerEmitterAction(manager);
    }

    @Override
    public void call(final Emitter<ResourcesUpdateResult> emitter) {
        manager.runShippedExtraction(emitter);
    }
}
