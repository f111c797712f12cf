/*
 * Adapts the listener callbacks to an RxJava emitter. Success or failure is emitted as one
 * ResourcesUpdateResult followed by completion, so extraction errors arrive as values and never
 * end the stream through onError.
 */
package com.raltalor.purple.android.app.purple.status;

import rx.Emitter;

class EmitterResourcesCallback implements ResourcesUpdateListener {

    private final Emitter<ResourcesUpdateResult> emitter;

    EmitterResourcesCallback(Emitter<ResourcesUpdateResult> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess() {
        emitter.onNext(ResourcesUpdateResult.success());
        emitter.onCompleted();
    }

    @Override
    public void onError(Exception error) {
        emitter.onNext(ResourcesUpdateResult.failure(error));
        emitter.onCompleted();
    }
}
