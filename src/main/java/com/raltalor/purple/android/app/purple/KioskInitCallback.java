/*
 * Adapts the kiosk library's result callback to the initialization task callback: success finishes
 * the step, and an error fails it with the same exception.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.kiosk.ResultCallback;

class KioskInitCallback implements ResultCallback {

    final KioskInitializer initializer;

    final TaskCallback initialization;

    KioskInitCallback(KioskInitializer initializer, TaskCallback initialization) {
        this.initializer = initializer;
        this.initialization = initialization;
    }

    @Override
    public void onSuccess() {
        initialization.onFinished();
    }

    @Override
    public void onError(Exception e) {
        initialization.onFailed(e);
    }

}
