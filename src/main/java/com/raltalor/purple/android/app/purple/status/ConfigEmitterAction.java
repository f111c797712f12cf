/*
 * Binds a PurpleAppResourcesManager and an AppConfig so that, once given an Emitter, it starts
 * manager.runDownload with that config and that emitter.
 */
package com.raltalor.purple.android.app.purple.status;

import com.raltalor.purple.android.app.config.AppConfig;

import rx.Emitter;
import rx.functions.Action1;

/**
 * Has the Action1<Emitter<T>> shape that RxJava 1 takes for emitter-based Observable creation; the
 * manager and config are captured at creation and never change.
 */
final class ConfigEmitterAction implements Action1<Emitter<ResourcesUpdateResult>> {

    private final PurpleAppResourcesManager manager;

    private final AppConfig config;

    private ConfigEmitterAction(final PurpleAppResourcesManager manager, final AppConfig config) {
        this.manager = manager;
        this.config = config;
    }

    public static Action1<Emitter<ResourcesUpdateResult>> create(final PurpleAppResourcesManager manager, final AppConfig config) {
        return new ConfigEmitterAction(manager, config);
    }

    @Override
    public void call(final Emitter<ResourcesUpdateResult> emitter) {
        manager.runDownload(config, emitter);
    }
}
