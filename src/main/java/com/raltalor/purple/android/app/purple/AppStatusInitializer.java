/*
 * Copies the config from the app guard response that the status manager already holds into the
 * configuration manager, but only when that response reports OK. It reads the stored response
 * synchronously and requests no new one. A null or non-OK response leaves the current app config
 * unchanged, and the step never fails.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.app.purple.status.AppGuardResponse;
import com.raltalor.purple.android.app.purple.status.AppGuardResponseCode;
import com.raltalor.purple.android.app.purple.status.AppStatusManager;

public class AppStatusInitializer extends InitializationTask {

    private final AppStatusManager appStatusManager;

    private final AppConfigurationManager appConfigurationManager;

    public AppStatusInitializer(
        AppStatusManager appStatusManager,
        AppConfigurationManager appConfigurationManager
    ) {
        this.appStatusManager = appStatusManager;
        this.appConfigurationManager = appConfigurationManager;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        final AppGuardResponse appGuardResponse = appStatusManager.getAppGuardResponse();
        // The null check comes first, so a missing response is skipped instead of dereferenced.
        if ((appGuardResponse != null) && (appGuardResponse.getResponseCode() == AppGuardResponseCode.OK)) {
            appConfigurationManager.setAppConfig(appGuardResponse.getConfig());
        }
        initialization.onFinished();
    }
}
