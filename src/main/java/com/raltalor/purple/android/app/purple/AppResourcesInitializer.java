/*
 * Runs as an initialization task that subscribes to resource updates from
 * PurpleAppResourcesManager, doing the work on the RxJava io scheduler and delivering results on
 * the Android main thread. Each emitted update goes to the action from
 * EntitlementLoginObserver.create(). On an error, ResourceErrorHandlerAction logs it and finishes
 * the task; on normal completion, InitializationCompleteAction finishes it, so the callback's
 * onFinished is reached either way.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.app.purple.status.ResourcesUpdateResult;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppResourcesInitializer extends InitializationTask {

    static final Logger logger = LoggerFactory.getLogger(AppResourcesInitializer.class);

    private final PurpleAppResourcesManager resourcesManager;

    private final AppStatusManager statusManager;

    public AppResourcesInitializer(final PurpleAppResourcesManager resourcesManager, final AppStatusManager statusManager) {

        this.resourcesManager = resourcesManager;
        this.statusManager = statusManager;
    }

    @Override
    protected void run(final TaskCallback state) {

        this.resourcesManager.observeUpdates()
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(EntitlementLoginObserver.create(), ResourceErrorHandlerAction.create(state), InitializationCompleteAction.create(state));
    }

    /**
     * Debug-logs one update result through the shared logger, which ResourceErrorHandlerAction
     * also uses.
     */
    static void logResult(final ResourcesUpdateResult result) {

        logger.debug("Result: {}", result);
    }
}
