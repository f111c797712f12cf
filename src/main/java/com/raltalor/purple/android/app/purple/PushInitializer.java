/*
 * Registers the app's push listener with the kiosk push manager and finishes the step immediately
 * on the calling thread; it waits for no registration result and never calls onFailed.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.app.purple.push.PurplePushListener;
import com.raltalor.purple.android.kiosk.PushManager;

public class PushInitializer extends InitializationTask {

    private final PushManager pushManager;

    private final PurplePushListener pushListener;

    public PushInitializer(
        PushManager pushManager,
        PurplePushListener pushListener
    ) {
        this.pushManager = pushManager;
        this.pushListener = pushListener;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        pushManager.registerPushListener(pushListener);
        initialization.onFinished();
    }
}
