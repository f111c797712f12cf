/*
 * Registers one action-url handler with the manager and reports the step finished at once, on the
 * calling thread. ActionUrlManagerImpl asks later-added handlers first, so with that manager the
 * point at which this step runs, relative to other registrations, sets the handler's priority.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

public class ActionUrlInitializer extends InitializationTask {

    private final ActionUrlManager actionUrlManager;

    private final ActionUrlHandler actionUrlHandler;

    public ActionUrlInitializer(
        ActionUrlManager actionUrlManager,
        ActionUrlHandler actionUrlHandler
    ) {
        this.actionUrlManager = actionUrlManager;
        this.actionUrlHandler = actionUrlHandler;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        actionUrlManager.addActionUrlHandler(actionUrlHandler);
        initialization.onFinished();
    }
}
