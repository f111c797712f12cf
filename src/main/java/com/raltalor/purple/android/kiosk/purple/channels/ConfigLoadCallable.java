/*
 * Defers reading the config file until Observable.fromCallable subscribes; any exception from
 * readConfigFile surfaces as the stream's error, which the loader replaces with default configs.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import java.util.concurrent.Callable;

final class ConfigLoadCallable implements Callable {
    private final ChannelConfigLoader loader;
    private final boolean tablet;

    private ConfigLoadCallable(ChannelConfigLoader loader, boolean tablet) {
        this.loader = loader;
        this.tablet = tablet;
    }

    public static Callable of(ChannelConfigLoader loader, boolean tablet) {
        return new ConfigLoadCallable(loader, tablet);
    }

    @Override
    public Object call() throws Exception {
        return loader.readConfigFile(tablet);
    }
}
