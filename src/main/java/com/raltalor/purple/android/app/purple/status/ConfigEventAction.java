/*
 * Holds a manager and an AppConfig, and forwards each ResourcesUpdateResult passed to call,
 * together with that same config, to manager.onDownloadResult.
 */
package com.raltalor.purple.android.app.purple.status;

import com.raltalor.purple.android.app.config.AppConfig;

import rx.functions.Action1;

final class ConfigEventAction implements Action1<ResourcesUpdateResult> {

    private final PurpleAppResourcesManager manager;

    private final AppConfig config;

    private ConfigEventAction(final PurpleAppResourcesManager manager, final AppConfig config) {
        this.manager = manager;
        this.config = config;
    }

    public static Action1<ResourcesUpdateResult> create(final PurpleAppResourcesManager manager, final AppConfig config) {
        return new ConfigEventAction(manager, config);
    }

    /**
     * Runs once per result, and the config passed along is always the one captured by create.
     */
    @Override
    public void call(final ResourcesUpdateResult result) {
        manager.onDownloadResult(config, result);
    }
}
