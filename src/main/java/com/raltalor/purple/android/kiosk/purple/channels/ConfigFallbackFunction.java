/*
 * Error fallback for config loading: ignores the error and returns a fresh pair of default
 * ChannelConfigs for the device type, the first built with false and the second with true.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.util.Pair;

import rx.functions.Func1;

final class ConfigFallbackFunction implements Func1 {
    private final boolean tablet;

    private ConfigFallbackFunction(boolean tablet) {
        this.tablet = tablet;
    }

    public static Func1 of(boolean tablet) {
        return new ConfigFallbackFunction(tablet);
    }

    @Override
    public Object call(Object t) {
        return Pair.create(new ChannelConfig(tablet, false), new ChannelConfig(tablet, true));
    }
}
