/*
 * Asks the status manager for the app status as an initialization step and decides from the
 * response code whether startup may continue. The request runs on the io scheduler, and its result
 * or error is delivered on the main thread, so the task callback is invoked there. Both the
 * response path and the error path end in a call to the task callback.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.app.purple.status.AppGuardResponseCode;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppStatusCheckInitializer extends InitializationTask {

    final static Logger logger = LoggerFactory.getLogger(AppStatusCheckInitializer.class);

    private final AppStatusManager appStatusManager;

    public AppStatusCheckInitializer(AppStatusManager appStatusManager) {
        this.appStatusManager = appStatusManager;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        appStatusManager.getAppStatus()
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                (response) -> {
                    logger.debug("onAppGuardResponse[response={}]", response);
                    // Any code not named in the check below, including the normal success code,
                    // lets startup go on.
                    AppGuardResponseCode responseCode = response.getResponseCode();
                    // OFFLINE, UNKNOWN and LOCALE_CHANGED fail the task with the response attached,
                    // so their Retry re-runs this phase; any other code counts as finished.
                    if ((responseCode == AppGuardResponseCode.OFFLINE) || (responseCode == AppGuardResponseCode.UNKNOWN)
                            || (responseCode == AppGuardResponseCode.LOCALE_CHANGED)) {
                        // The response travels inside the exception, so the failure handler can
                        // read which code caused it.
                        initialization.onFailed(new AppGuardException(response));
                    } else {
                        initialization.onFinished();
                    }
                },
                (throwable) -> {
                    // Logs with the stack trace, then fails the task; an Exception is passed on
                    // unchanged, while any other Throwable is wrapped in a RuntimeException
                    // because the callback takes an Exception.
                    logger.warn("Could not check app status: {}", throwable.getMessage(), throwable);
                    // Fails the task, so the splash shows its error dialog instead of waiting.
                    initialization.onFailed(throwable instanceof Exception ? (Exception) throwable : new RuntimeException(throwable));
                }
            );
    }
}
